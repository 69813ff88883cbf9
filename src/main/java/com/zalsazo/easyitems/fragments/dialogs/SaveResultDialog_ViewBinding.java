/*
 * Binds the dialog's three text views by id when ButterKnife.bind is called on SaveResultDialog,
 * and clears those fields again on unbind. The lookup throws if a layout lacks any of the ids.
 */
package com.zalsazo.easyitems.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsazo.easyitems.R;

public class SaveResultDialog_ViewBinding implements Unbinder {
  private SaveResultDialog target;

  @UiThread
  public SaveResultDialog_ViewBinding(SaveResultDialog target, View source) {
    this.target = target;

    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
    target.yourScoreLabel = Utils.findRequiredViewAsType(source, R.id.your_score, "field 'yourScoreLabel'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveResultDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMessage = null;
    target.yourScoreLabel = null;
    target.timer = null;
  }
}
