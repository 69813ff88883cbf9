/*
 * Gives typed access to the wallpapers dialog's container. The generated subclass finds that view.
 */
package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding of layout/dialog_wallpapers.xml, as the data binding compiler writes it.
 */
public abstract class DialogWallpapersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout openWallpapersContainer;

  /**
   * Stores the container that the subclass found. The field is final, so it is set once, here.
   */
  protected DialogWallpapersBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout openWallpapersContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openWallpapersContainer = openWallpapersContainer;
  }
}
