package com.zalsazo.easyitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsazo.easyitems.activities.GameActivity;
import com.zalsazo.easyitems.activities.ItemsActivity;
import com.zalsazo.easyitems.controllers.ItemController;
import com.zalsazo.easyitems.fragments.dialogs.GameTypeDialog;
import com.zalsazo.easyitems.fragments.dialogs.SaveResultDialog;
import com.zalsazo.easyitems.model.Item;
import com.zalsazo.easyitems.parsers.ItemJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the survival quiz through the items screen and checks scoring, help, wrong elements,
 * sub-recipes, the result dialog and continuing a game that was left. The test parses the same
 * JSON assets as the app, so it can read the displayed item name, find that item and work out
 * which elements answer it. build offers those elements one by one, then waits long enough for the
 * check. Offered elements and item slots are both found by the alias stored as each cell's tag,
 * and an empty slot carries the tag EMPTY. The waits depend on the game's timings through CHECKED
 * and REMOVED.
 */
public class GameTest extends AppTest {

    /** A right element is checked after the name's shake; a wrong one is removed after two. */
    private static final long CHECKED = 500;
    private static final long REMOVED = 800;

    /**
     * Uses the English names file, so the names read from item_name match item.name here.
     */
    private final ItemController data = new ItemController(new ItemJsonParser(RuntimeEnvironment.getApplication(),
            "json/items.json", "json/items-en.json"));

    /**
     * Always picks the survival game type, then brings up the GameActivity that the items screen
     * started.
     */
    private static ActivityController<GameActivity> startGame(ItemsActivity items) {
        items.findViewById(R.id.start_game).performClick();
        settle();
        GameTypeDialog type = (GameTypeDialog) items.getSupportFragmentManager().findFragmentByTag(GameTypeDialog.TAG);
        type.getDialog().findViewById(R.id.survival_game).performClick();
        return follow(items, GameActivity.class);
    }

    /**
     * Throws AssertionError if the shown name matches no parsed item, for example when the app
     * shows names in another language.
     */
    private Item current(GameActivity game) {
        String name = ((TextView) game.findViewById(R.id.item_name)).getText().toString();
        for (Item item : data.getAllItems()) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        throw new AssertionError(name);
    }

    /** The elements the item is built from, sub-recipes taken apart. */
    private List<String> elements(Item item) {
        List<String> elements = new ArrayList<>();
        // The recipe comes first, then each component. A component in the UPGRADE group is
        // expanded into its own elements, recursively. For example, an item with a recipe cost and
        // components a and u, where u is an upgrade built from b and c, gives RECIPE, a, b, c.
        if (item.recipeCost > 0) {
            elements.add(Item.ALIAS_RECIPE);
        }
        for (String alias : item.components) {
            Item component = data.getItem(alias);
            if (component.group == Item.Group.UPGRADE) {
                elements.addAll(elements(component));
            } else {
                elements.add(alias);
            }
        }
        return elements;
    }

    private static View offered(GameActivity game, String alias) {
        ViewGroup grid = game.findViewById(R.id.available_items_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i).findViewById(R.id.cell);
            if (alias.equals(cell.getTag())) {
                // Returns the grid child, not the cell, so callers can reach both its cell and its
                // border.
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(alias + " is not offered");
    }

    /** An offered element that the current item is not built from. */
    private String notNeeded(GameActivity game) {
        ViewGroup grid = game.findViewById(R.id.available_items_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object alias = grid.getChildAt(i).findViewById(R.id.cell).getTag();
            // Recomputes the needed elements on each pass and returns the first offered alias that
            // is not among them.
            if (!elements(current(game)).contains(alias)) {
                return (String) alias;
            }
        }
        throw new AssertionError("every offered element is needed");
    }

    private static void offer(GameActivity game, String alias) {
        offered(game, alias).findViewById(R.id.cell).performClick();
    }

    private void build(GameActivity game) {
        for (String element : elements(current(game))) {
            offer(game, element);
        }
        // Waits only after the last element, so the next item, the score and the empty slots are
        // in place when build returns.
        settle(CHECKED);
    }

    private static int score(GameActivity game) {
        // Throws NumberFormatException if the score text is ever not a plain integer.
        return Integer.parseInt(((TextView) game.findViewById(R.id.your_score)).getText().toString());
    }

    private static List<Object> slots(GameActivity game) {
        ViewGroup grid = game.findViewById(R.id.item_elements_grid);
        List<Object> slots = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            slots.add(grid.getChildAt(i).findViewById(R.id.cell).getTag());
        }
        return slots;
    }

    @Test
    public void rightElementsBuildTheItemThenTheNextOneComes() {
        ActivityController<GameActivity> controller = startGame(ItemsTest.openItems());
        GameActivity game = controller.get();
        Item first = current(game);

        build(game);

        // Each element offered correctly scores one point, so the score equals the size of the
        // first item's element list.
        assertEquals(elements(first).size(), score(game));
        assertNotEquals(first, current(game));
        // All six slots are empty again once the next item is shown.
        assertEquals("[EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY]", slots(game).toString());
        // Only the first four characters are compared, so the seconds digit may be anything while
        // the timer stays in the forties.
        assertEquals("00:4", ((TextView) game.findViewById(R.id.timer)).getText().toString().substring(0, 4));
        controller.pause();
    }

    @Test
    public void helpChargesTheItemsPointsOncePerItem() {
        ActivityController<GameActivity> controller = startGame(ItemsTest.openItems());
        GameActivity game = controller.get();
        build(game);
        build(game);
        int score = score(game);
        Item third = current(game);
        int points = elements(third).size();
        String needed = elements(third).get(0);
        String notNeeded = notNeeded(game);

        // Clicking help a second time on the same item must not charge again.
        game.findViewById(R.id.help).performClick();
        game.findViewById(R.id.help).performClick();

        // Help subtracts the item's element count once, with the result never below zero. With a
        // score of 7 and 4 points it drops to 3; with a score of 2 it drops to 0.
        assertEquals(Math.max(0, score - points), score(game));
        assertEquals(View.VISIBLE, offered(game, needed).findViewById(R.id.border).getVisibility());
        assertEquals(View.INVISIBLE, offered(game, notNeeded).findViewById(R.id.border).getVisibility());
        // Needed elements get a border and a different colour filter from those that are not
        // needed.
        assertNotEquals(((ImageView) offered(game, needed).findViewById(R.id.cell)).getColorFilter(),
                ((ImageView) offered(game, notNeeded).findViewById(R.id.cell)).getColorFilter());
        build(game);
        // Building the helped item still earns its full points, for example 3 + 4 = 7.
        assertEquals(Math.max(0, score - points) + points, score(game));
        controller.pause();
    }

    @Test
    public void wrongElementTurnsTheNameRedUntilItIsRemoved() {
        ActivityController<GameActivity> controller = startGame(ItemsTest.openItems());
        GameActivity game = controller.get();
        TextView name = game.findViewById(R.id.item_name);
        String wrong = notNeeded(game);

        offer(game, wrong);
        // The wrong element fills the first slot at once and the name turns red right away.
        assertEquals(Color.RED, name.getCurrentTextColor());
        assertEquals(wrong, slots(game).get(0));
        settle(REMOVED);

        // After REMOVED the name returns to its normal blue and the slot is empty again. A wrong
        // element costs no points.
        assertEquals(ContextCompat.getColor(game, R.color.material_blue_500), name.getCurrentTextColor());
        assertEquals("EMPTY", slots(game).get(0));
        assertEquals(0, score(game));
        controller.pause();
    }

    @Test
    public void leavingWhileAWrongElementWaitsStillCountsTheMistake() {
        ActivityController<GameActivity> controller = startGame(ItemsTest.openItems());

        offer(controller.get(), notNeeded(controller.get()));
        // The activity is destroyed while the wrong element is still in its slot. The mistake must
        // be logged anyway, after the removal delay.
        controller.pause().stop().destroy();
        settle(REMOVED);

        assertTrue(logged(FirebaseAnalytics.TAG, "action=Make mistake"));
    }

    @Test
    public void partsOfASubRecipeMergeIntoIt() {
        ActivityController<GameActivity> controller = startGame(ItemsTest.openItems());
        GameActivity game = controller.get();
        Item upgrade = null;
        // Keeps building items until the current one has an UPGRADE among its direct components.
        while (upgrade == null) {
            for (String alias : current(game).components) {
                if (upgrade == null && data.getItem(alias).group == Item.Group.UPGRADE) {
                    upgrade = data.getItem(alias);
                }
            }
            if (upgrade == null) {
                build(game);
            }
        }

        for (String element : elements(upgrade)) {
            offer(game, element);
        }

        // Once all of the upgrade's parts have been offered, they collapse into a single slot
        // holding the upgrade's alias, leaving the other five slots empty.
        List<Object> slots = slots(game);
        assertEquals(upgrade.alias, slots.remove(0));
        assertEquals("[EMPTY, EMPTY, EMPTY, EMPTY, EMPTY]", slots.toString());
        controller.pause();
    }

    private static SaveResultDialog result(ItemsActivity host, int score, long timeLeft) {
        SaveResultDialog dialog = new SaveResultDialog();
        dialog.setYourScore(score);
        dialog.setTimeLeft(timeLeft);
        // The tag includes the score, so each result dialog in the test gets its own tag.
        dialog.show(host.getSupportFragmentManager(), SaveResultDialog.TAG + score);
        settle(REMOVED);
        return dialog;
    }

    private static String text(SaveResultDialog dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void timeLeftCountsIntoTheScoreAndOnlyABeatenBestIsKept() {
        ItemsActivity host = ItemsTest.openItems();
        // Read before any result is shown, to prove the stored best starts at 0. The key, trailing
        // space included, must match the one SaveResultDialog writes.
        int best = PreferenceManager.getDefaultSharedPreferences(host).getInt("best score ", 0);

        SaveResultDialog bonus = result(host, 3, 2500);
        // Time left adds to the score in whole seconds: 3 points plus 2500 ms gives 5. Later, 999
        // ms adds nothing, so 6 stays 6.
        assertEquals("5", text(bonus, R.id.your_score));
        assertEquals(host.getString(R.string.new_record), text(bonus, R.id.dialog_message));
        bonus.dismiss();

        SaveResultDialog tie = result(host, 5, 0);
        // Scoring 5 against a best of 5 is only a tie, so the dialog shows game over, not a new
        // record.
        assertEquals(host.getString(R.string.game_over), text(tie, R.id.dialog_message));
        tie.dismiss();

        SaveResultDialog beaten = result(host, 6, 999);
        assertEquals(host.getString(R.string.new_record), text(beaten, R.id.dialog_message));
        assertEquals(0, best);
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(host).getInt("best score ", 0));

        SaveResultDialog left = new SaveResultDialog();
        left.setYourScore(5);
        left.setTimeLeft(2500);
        left.show(host.getSupportFragmentManager(), SaveResultDialog.TAG);
        settle(20);
        ((AlertDialog) left.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(REMOVED);
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(host).getInt("best score ", 0));
    }

    @Test
    public void gameLeftMidwayContinuesWithItsItemAndScore() {
        ActivityController<GameActivity> controller = startGame(ItemsTest.openItems());
        GameActivity game = controller.get();
        build(game);
        Item item = current(game);
        int score = score(game);

        controller.pause().stop();
        // Coming back to a stopped game shows a dialog whose positive button continues the game.
        controller.restart().start().resume();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(item, current(game));
        assertEquals(score, score(game));
        build(game);
        // The restored game keeps scoring from the saved score, adding the item's element count.
        assertEquals(score + elements(item).size(), score(game));
        controller.pause();
    }

    @Test
    public void finishedQuizIsNotOfferedToContinue() {
        ActivityController<GameActivity> controller = startGame(ItemsTest.openItems());
        GameActivity game = controller.get();
        SaveResultDialog result = null;
        // Builds items until the result dialog appears, which marks the quiz as finished.
        while (result == null) {
            build(game);
            result = (SaveResultDialog) game.getSupportFragmentManager().findFragmentByTag(SaveResultDialog.TAG);
        }

        controller.pause().stop();
        controller.restart().start().resume();
        settle();

        // After a restart, the result dialog is still the latest dialog, so no offer to continue
        // was shown over it.
        assertSame(result.getDialog(), ShadowDialog.getLatestDialog());
    }

    @Test
    public void savedGameIsResumedFromTheItemsScreen() {
        ItemsActivity items = ItemsTest.openItems();
        ActivityController<GameActivity> left = startGame(items);
        build(left.get());
        Item item = current(left.get());
        int score = score(left.get());
        left.pause().stop().destroy();

        // With a game saved, the start button skips the game type dialog and opens GameActivity
        // directly, which then asks whether to continue.
        items.findViewById(R.id.start_game).performClick();
        settle();
        assertNull(items.getSupportFragmentManager().findFragmentByTag(GameTypeDialog.TAG));
        ActivityController<GameActivity> resumed = follow(items, GameActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(item, current(resumed.get()));
        assertEquals(score, score(resumed.get()));
        resumed.pause();
    }
}
