/*
 * Robolectric tests of the item catalogue. openItems reaches the items screen by clicking the main
 * screen's button. shown and select read and drive the grid through its adapter, and tooltip and
 * text read the tooltip dialog fragment. The tests check the stickied first header, the count and
 * order of the items, one tooltip's fields, the jump to a component's tooltip, and search
 * filtering. The helpers are static so LockTest can reuse openItems and select.
 */
package com.zalsazo.easyitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.zalsazo.easyitems.activities.ItemsActivity;
import com.zalsazo.easyitems.activities.MainActivity;
import com.zalsazo.easyitems.fragments.dialogs.ItemTooltipDialog;
import com.zalsazo.easyitems.model.Item;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ItemsTest extends AppTest {

    static ItemsActivity openItems() {
        MainActivity main = launch();
        main.findViewById(R.id.button_open_items).performClick();
        return follow(main, ItemsActivity.class).get();
    }

    /**
     * The items the grid shows, in its order; its other cells are headers and fillers.
     */
    static List<Item> shown(ItemsActivity items) {
        // The adapter mixes header and filler cells with items, so only Item instances are kept.
        // Adapter positions therefore differ from indices into the returned list.
        ListAdapter adapter = ((GridView) items.findViewById(R.id.items_grid)).getAdapter();
        List<Item> shown = new ArrayList<>();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItem(position) instanceof Item) {
                shown.add((Item) adapter.getItem(position));
            }
        }
        return shown;
    }

    static void select(ItemsActivity items, String name) {
        GridView grid = items.findViewById(R.id.items_grid);
        ListAdapter adapter = grid.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            Object item = adapter.getItem(position);
            if (item instanceof Item && ((Item) item).name.equals(name)) {
                // The click uses the adapter position, not the item index, and passes no view.
                // settle() runs before returning so callers can look up the tooltip the click
                // opened.
                grid.performItemClick(null, position, position);
                settle();
                return;
            }
        }
        // Fails if the name is not in the grid, for example when a search has filtered it out.
        throw new AssertionError(name + " is not shown");
    }

    static ItemTooltipDialog tooltip(ItemsActivity items) {
        // Gives null when no tooltip with that tag is attached.
        return (ItemTooltipDialog) items.getSupportFragmentManager().findFragmentByTag(ItemTooltipDialog.TAG);
    }

    static String text(ItemTooltipDialog tooltip, int id) {
        // The lookup goes through the dialog's views because the activity's search field also has
        // the id item_name.
        return ((TextView) tooltip.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void catalogueShowsItemsByTypeAndOpensTheirTooltips() {
        ItemsActivity items = openItems();

        // getCompoundDrawables returns left, top, right and bottom in that order, so index 0
        // checks for an icon left of the header text.
        TextView header = (TextView) ((StickyGridHeadersGridView) items.findViewById(R.id.items_grid)).getStickiedHeader();
        assertEquals("Consumables", header.getText().toString());
        assertNotNull(header.getCompoundDrawables()[0]);
        List<Item> shown = shown(items);
        // The first category holds 35 items, from index 0 (Healing Tonic) to index 34 (Guardian
        // Token), and none of them is derivative.
        assertEquals(35, shown.size());
        assertEquals("Healing Tonic", shown.get(0).name);
        assertEquals("Guardian Token", shown.get(34).name);
        for (Item item : shown) {
            assertFalse(item.derivative);
        }

        select(items, "Ember Staff");
        ItemTooltipDialog tooltip = tooltip(items);
        assertEquals("Ember Staff", text(tooltip, R.id.item_name));
        // Both sides are resolved colour ints, so the resource colour is compared with the text
        // colour actually applied.
        assertEquals(ContextCompat.getColor(items, R.color.material_blue_500),
                ((TextView) tooltip.getDialog().findViewById(R.id.item_name)).getCurrentTextColor());
        assertEquals("1100", text(tooltip, R.id.item_cost));
        assertEquals("20", text(tooltip, R.id.item_cooldown));
        assertEquals("100", text(tooltip, R.id.item_mana_cost));
        // The recipe cost carries its label, unlike the bare cost, cooldown and mana values above.
        assertEquals("Recipe: 300", text(tooltip, R.id.recipe_cost));

        ViewGroup components = tooltip.getDialog().findViewById(R.id.item_components);
        assertEquals(3, components.getChildCount());
        // The first of the three component views is clicked. The next check expects the tooltip to
        // then show that component, Sage Wand.
        components.getChildAt(0).performClick();
        settle();

        // The tooltip is looked up again by tag rather than reused, so the check reads whatever
        // dialog holds the tag after the click.
        assertEquals("Sage Wand", text(tooltip(items), R.id.item_name));
    }

    @Test
    public void searchMatchesTheStartOfAnyWordInTheName() {
        ItemsActivity items = openItems();
        EditText search = items.findViewById(R.id.item_name);

        // "WA" matches the start of any word regardless of case. It matches the second word of
        // Scout Ward and the first words of War Axe, Sage Wand and Warden Mail, in grid order.
        search.setText("WA");
        settle();
        List<String> names = new ArrayList<>();
        for (Item item : shown(items)) {
            names.add(item.name);
        }
        assertEquals("[Scout Ward, War Axe, Sage Wand, Warden Mail]", names.toString());

        // "ard" occurs inside Ward and Warden but at no word start, so nothing is shown.
        search.setText("ard");
        settle();
        assertEquals(0, shown(items).size());

        // The clear button empties the field and brings back all 35 items.
        items.findViewById(R.id.clear).performClick();
        settle();
        assertEquals("", search.getText().toString());
        assertEquals(35, shown(items).size());
    }
}
