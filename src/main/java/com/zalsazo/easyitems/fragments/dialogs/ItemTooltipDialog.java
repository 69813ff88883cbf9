/*
 * Shows one item's details in an AlertDialog: icon, name coloured by type, cost, text sections,
 * cooldown, mana cost, lore and recipe. newInstance stores the item and an octarine-core flag in
 * the arguments. onCreateDialog reads them back, binds views from a scroll-wrapped layout and
 * fills each one, hiding any section that is empty or not positive. Tapping an item in the recipe
 * view passes its alias to the host's Listener and closes the dialog.
 */
package com.zalsazo.easyitems.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.model.Item;
import com.zalsazo.easyitems.views.ItemRecipeCompositeView;
import com.squareup.picasso.Picasso;

public class ItemTooltipDialog extends BaseDialogFragment implements ItemRecipeCompositeView.OnItemClickListener {

    public static final String TAG = ItemTooltipDialog.class.getSimpleName();

    private static final String BUNDLE_KEY_ITEM = "item";
    private static final String BUNDLE_KEY_HAS_OCTARINE_CORE = "has_octarine_core";

    @BindView(R.id.item_icon) ImageView mItemIcon;
    @BindView(R.id.item_name) TextView mItemName;
    @BindView(R.id.item_cost) TextView mItemCost;
    @BindView(R.id.item_description) TextView mItemDescription;
    @BindView(R.id.item_notes) TextView mItemNotes;
    @BindView(R.id.item_effects) TextView mItemEffects;
    @BindView(R.id.item_cooldown) TextView mItemCooldown;
    @BindView(R.id.item_mana_cost) TextView mItemManaCost;
    @BindView(R.id.item_lore) TextView mItemLore;
    @BindView(R.id.item_recipe) ItemRecipeCompositeView mItemRecipe;

    private Listener mListener;

    public static ItemTooltipDialog newInstance(Item item, boolean hasOctarineCore) {
        ItemTooltipDialog tooltipDialog = new ItemTooltipDialog();
        Bundle args = new Bundle();
        // The item goes in as a Serializable, so it can be read back when the fragment is
        // recreated from its arguments.
        args.putSerializable(BUNDLE_KEY_ITEM, item);
        args.putBoolean(BUNDLE_KEY_HAS_OCTARINE_CORE, hasOctarineCore);
        tooltipDialog.setArguments(args);
        return tooltipDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = createContentView(R.layout.dialog_item);
        // Binding must come before the code below, which writes to the bound fields.
        ButterKnife.bind(this, contentView);

        Item item = (Item) getArguments().getSerializable(BUNDLE_KEY_ITEM);
        boolean hasOctarineCore = getArguments().getBoolean(BUNDLE_KEY_HAS_OCTARINE_CORE);

        //set item image
        Picasso.get()
            .load("file:///android_asset/images/items/" + item.alias + "_lg.png")
            .into(mItemIcon);

        mItemName.setText(item.name);
        // White stays for any type that the switch does not list.
        int nameColor = android.R.color.white;
        switch (item.type) {
            case WEAPON:
            case ARMOR:
                nameColor = R.color.material_purple_500;
                break;
            case CONSUMABLE:
            case SUPPORT:
            case CASTER:
                nameColor = R.color.material_blue_500;
                break;
            case COMMON:
                nameColor = R.color.material_green_500;
                break;
            case ARTIFACT:
                nameColor = R.color.material_yellow_500;
                break;
        }
        // nameColor holds a color resource id, so it is resolved against the context before use.
        mItemName.setTextColor(ContextCompat.getColor(getContext(), nameColor));

        //set item cost and descriptions
        mItemCost.setText(String.valueOf(item.cost));
        // Each text section is hidden when null or empty; non-empty text is parsed as HTML, so
        // tags in the item data render as styling.
        if (TextUtils.isEmpty(item.description)) {
            mItemDescription.setVisibility(View.GONE);
        } else {
            mItemDescription.setText(Html.fromHtml(item.description));
        }
        if (TextUtils.isEmpty(item.notes)) {
            mItemNotes.setVisibility(View.GONE);
        } else {
            mItemNotes.setText(Html.fromHtml(item.notes));
        }
        if (TextUtils.isEmpty(item.effectsDescription)) {
            mItemEffects.setVisibility(View.GONE);
        } else {
            mItemEffects.setText(Html.fromHtml(item.effectsDescription));
        }

        // octarine core cuts the cooldown by a quarter
        if (item.cooldown > 0) {
            // With the flag set, a cooldown of 20, for example, shows as 15.
            mItemCooldown.setText(String.valueOf(hasOctarineCore ? item.cooldown * 3 / 4 : item.cooldown));
        } else {
            mItemCooldown.setVisibility(View.GONE);
        }

        // A mana cost of 0 or less hides the row.
        if (item.manaCost > 0) {
            mItemManaCost.setText(String.valueOf(item.manaCost));
        } else {
            mItemManaCost.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.lore)) {
            mItemLore.setVisibility(View.GONE);
        } else {
            mItemLore.setText(Html.fromHtml(item.lore));
        }

        mItemRecipe.setOnItemClickListener(this);
        // The recipe view is hidden only when the item has neither components nor part entries;
        // the click listener is set first in every case.
        if (item.components.isEmpty() && item.part.isEmpty()) {
            mItemRecipe.setVisibility(View.GONE);
        } else {
            mItemRecipe.update(item);
        }

        // The OK button has no listener, so pressing it just closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Listener, or this cast throws ClassCastException at
        // attach.
        mListener = (Listener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that recipe clicks after detach are not delivered to the old host.
        mListener = null;
    }


    @Override
    public void onItemClick(String itemAlias) {
        // With no host attached the alias is dropped, but the dialog still dismisses.
        if (mListener != null) {
            mListener.onItemClicked(itemAlias);
        }
        dismiss();
    }

    public interface Listener {
        void onItemClicked(String itemAlias);
    }
}
