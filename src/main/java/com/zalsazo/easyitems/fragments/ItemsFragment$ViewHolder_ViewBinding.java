/*
 * Binds an ItemsFragment.ViewHolder to its layout as a ButterKnife Unbinder. It fills the grid and
 * search-field fields, and it routes clicks on three views to startGame, clearSearch and
 * startSearch. Each clicked view is kept in a field so that unbind can later remove its listener.
 * unbind may run only once, after the constructor.
 */
package com.zalsazo.easyitems.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsazo.easyitems.R;

public class ItemsFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private ItemsFragment.ViewHolder target;

  private View view2131230967;

  private View view2131230789;

  private View view2131230937;

  @UiThread
  public ItemsFragment$ViewHolder_ViewBinding(final ItemsFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted text names the field in that error.
    target.mItemsGrid = Utils.findRequiredViewAsType(source, R.id.items_grid, "field 'mItemsGrid'", GridView.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_game, "method 'startGame'");
    view2131230967 = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap runs startGame once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'clearSearch'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'startSearch'");
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemsFragment.ViewHolder target = this.target;
    // Reading target into a local first lets the holder's fields still be cleared after
    // this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemsGrid = null;
    target.mItemName = null;

    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
