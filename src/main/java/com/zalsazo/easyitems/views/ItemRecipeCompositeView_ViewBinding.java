/*
 * Connects the six view fields of an ItemRecipeCompositeView to its child views by id, and clears
 * them again on unbind. Each lookup fails with an error naming the field if the view is missing or
 * has the wrong type.
 */
package com.zalsazo.easyitems.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsazo.easyitems.R;

public class ItemRecipeCompositeView_ViewBinding implements Unbinder {
  private ItemRecipeCompositeView target;

  @UiThread
  public ItemRecipeCompositeView_ViewBinding(ItemRecipeCompositeView target) {
    // Uses the target itself as the root in which the child views are looked up.
    this(target, target);
  }

  @UiThread
  public ItemRecipeCompositeView_ViewBinding(ItemRecipeCompositeView target, View source) {
    this.target = target;

    target.mItemComponents = Utils.findRequiredViewAsType(source, R.id.item_components, "field 'mItemComponents'", LinearLayout.class);
    target.mItemImage = Utils.findRequiredViewAsType(source, R.id.item, "field 'mItemImage'", ImageView.class);
    target.mItemPart = Utils.findRequiredViewAsType(source, R.id.item_part, "field 'mItemPart'", LinearLayout.class);
    target.mComponentsConnector = Utils.findRequiredViewAsType(source, R.id.components_connector, "field 'mComponentsConnector'", ImageView.class);
    target.mPartConnector = Utils.findRequiredViewAsType(source, R.id.part_connector, "field 'mPartConnector'", ImageView.class);
    target.mRecipeCost = Utils.findRequiredViewAsType(source, R.id.recipe_cost, "field 'mRecipeCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRecipeCompositeView target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views.
    target.mItemComponents = null;
    target.mItemImage = null;
    target.mItemPart = null;
    target.mComponentsConnector = null;
    target.mPartConnector = null;
    target.mRecipeCost = null;
  }
}
