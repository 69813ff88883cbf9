/*
 * Routes clicks on the survival_game and comment views of a GameTypeDialog's layout to
 * startSurvivalGame and rateApp, as a ButterKnife Unbinder. Each clicked view is kept so that
 * unbind can remove its listener, and a second unbind throws IllegalStateException.
 */
package com.zalsazo.easyitems.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsazo.easyitems.R;

public class GameTypeDialog_ViewBinding implements Unbinder {
  private GameTypeDialog target;

  private View view2131230972;

  private View view2131230793;

  @UiThread
  public GameTypeDialog_ViewBinding(final GameTypeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the method in the error message.
    view = Utils.findRequiredView(source, R.id.survival_game, "method 'startSurvivalGame'");
    view2131230972 = view;
    // The debouncing listener drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSurvivalGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'rateApp'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners stops clicks after unbind from reaching a dialog whose target
    // reference is gone.
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
  }
}
