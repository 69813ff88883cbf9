/*
 * Fills the ten view fields of an ItemTooltipDialog from its content view as a ButterKnife
 * Unbinder, and nulls them again in unbind. Only views are bound here; no click listeners are set.
 * unbind may run once, and a second call throws IllegalStateException because target has already
 * been cleared.
 */
package com.zalsazo.easyitems.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.views.ItemRecipeCompositeView;

public class ItemTooltipDialog_ViewBinding implements Unbinder {
  private ItemTooltipDialog target;

  @UiThread
  public ItemTooltipDialog_ViewBinding(ItemTooltipDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, quoting the
    // field name. The first failure stops the remaining lookups.
    target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'mItemIcon'", ImageView.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
    target.mItemCost = Utils.findRequiredViewAsType(source, R.id.item_cost, "field 'mItemCost'", TextView.class);
    target.mItemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'mItemDescription'", TextView.class);
    target.mItemNotes = Utils.findRequiredViewAsType(source, R.id.item_notes, "field 'mItemNotes'", TextView.class);
    target.mItemEffects = Utils.findRequiredViewAsType(source, R.id.item_effects, "field 'mItemEffects'", TextView.class);
    target.mItemCooldown = Utils.findRequiredViewAsType(source, R.id.item_cooldown, "field 'mItemCooldown'", TextView.class);
    target.mItemManaCost = Utils.findRequiredViewAsType(source, R.id.item_mana_cost, "field 'mItemManaCost'", TextView.class);
    target.mItemLore = Utils.findRequiredViewAsType(source, R.id.item_lore, "field 'mItemLore'", TextView.class);
    target.mItemRecipe = Utils.findRequiredViewAsType(source, R.id.item_recipe, "field 'mItemRecipe'", ItemRecipeCompositeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the dialog's fields still be nulled after this.target
    // is set to null.
    ItemTooltipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemIcon = null;
    target.mItemName = null;
    target.mItemCost = null;
    target.mItemDescription = null;
    target.mItemNotes = null;
    target.mItemEffects = null;
    target.mItemCooldown = null;
    target.mItemManaCost = null;
    target.mItemLore = null;
    target.mItemRecipe = null;
  }
}
