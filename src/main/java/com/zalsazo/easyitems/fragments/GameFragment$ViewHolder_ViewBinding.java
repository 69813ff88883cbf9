/*
 * Connects the ten view fields of GameFragment.ViewHolder to views in the game layout and later
 * clears them again. The constructor looks up each id under the given source view with
 * Utils.findRequiredViewAsType and stores the result on the holder. Each call passes the field's
 * description for error messages and the widget class it expects. unbind sets the same fields to
 * null and drops the holder reference, so a second call throws IllegalStateException.
 */
package com.zalsazo.easyitems.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsazo.easyitems.R;

public class GameFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; null afterwards means the bindings are already cleared.
     */
    private GameFragment.ViewHolder target;

    @UiThread
    public GameFragment$ViewHolder_ViewBinding(GameFragment.ViewHolder target, View source) {
        this.target = target;

        // Each lookup must find the id under source with the requested widget class, and the
        // quoted field name appears in the failure message.
        target.prevItem = Utils.findRequiredViewAsType(source, R.id.prev_item, "field 'prevItem'", ImageView.class);
        target.mainItem = Utils.findRequiredViewAsType(source, R.id.main_item, "field 'mainItem'", ImageView.class);
        target.nextItem = Utils.findRequiredViewAsType(source, R.id.next_item, "field 'nextItem'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
        target.itemElementsGrid = Utils.findRequiredViewAsType(source, R.id.item_elements_grid, "field 'itemElementsGrid'", GridLayout.class);
        target.availableItemsGrid = Utils.findRequiredViewAsType(source, R.id.available_items_grid, "field 'availableItemsGrid'", GridLayout.class);
        target.yourScore = Utils.findRequiredViewAsType(source, R.id.your_score, "field 'yourScore'", TextView.class);
        target.bestScore = Utils.findRequiredViewAsType(source, R.id.best_score, "field 'bestScore'", TextView.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameFragment.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind fails the null check above.
        this.target = null;

        target.prevItem = null;
        target.mainItem = null;
        target.nextItem = null;
        target.itemName = null;
        target.timer = null;
        target.itemElementsGrid = null;
        target.availableItemsGrid = null;
        target.yourScore = null;
        target.bestScore = null;
        target.help = null;
    }
}
