/*
 * Gives typed access to the two views of the backgrounds screen: the grid and the button. The
 * generated subclass looks these views up.
 */
package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

/**
 * Binding of layout/activity_backgrounds.xml, as the data binding compiler writes it.
 */
public abstract class ActivityBackgroundsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView backgroundsGrid;

  @NonNull
  public final Button openWallpapersDialog;

  /**
   * The subclass passes in the views it found. This class only stores them, and because they are
   * final they cannot be replaced later.
   */
  protected ActivityBackgroundsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView backgroundsGrid, Button openWallpapersDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundsGrid = backgroundsGrid;
    this.openWallpapersDialog = openWallpapersDialog;
  }
}
