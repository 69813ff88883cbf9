/*
 * Gives typed access to a background grid cell's layout, its thumbnail and its question mark. The
 * generated subclass finds these views. A static inflate method builds a cell binding through
 * DataBindingUtil.
 */
package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of layout/background_grid_item.xml, as the data binding compiler writes it.
 */
public abstract class BackgroundGridItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backgroundItemLayout;

  @NonNull
  public final TextView backgroundItemQuestionMark;

  @NonNull
  public final ImageView backgroundItemThumbnail;

  /**
   * Takes the frame, the question mark and the thumbnail, in that order. The subclass has to match
   * this order whatever slot each view came from.
   */
  protected BackgroundGridItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout backgroundItemLayout, TextView backgroundItemQuestionMark, ImageView backgroundItemThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundItemLayout = backgroundItemLayout;
    this.backgroundItemQuestionMark = backgroundItemQuestionMark;
    this.backgroundItemThumbnail = backgroundItemThumbnail;
  }

  /**
   * Inflates background_grid_item through DataBindingUtil, which returns this type's generated
   * subclass. With attachToRoot false, the parent is used only for layout parameters, which suits
   * a cell that a RecyclerView attaches itself.
   */
  @NonNull
  public static BackgroundGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.zalsazo.easyitems.R.layout.background_grid_item, root, attachToRoot);
  }
}
