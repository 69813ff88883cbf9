/*
 * Gives typed access to the two links of the about screen, the changelog link and the legal
 * disclaimer link, which the generated subclass finds.
 */
package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of layout/activity_settings.xml, as the data binding compiler writes it.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView openChangelog;

  @NonNull
  public final TextView openLegalDisclaimer;

  /**
   * Takes the views that the subclass located, in the order of its parameters, and holds them in
   * final fields.
   */
  protected ActivitySettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView openChangelog, TextView openLegalDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openChangelog = openChangelog;
    this.openLegalDisclaimer = openLegalDisclaimer;
  }
}
