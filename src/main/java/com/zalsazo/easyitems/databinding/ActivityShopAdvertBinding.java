/*
 * Gives typed access to the shop advert's button and pager. The generated subclass supplies the
 * views it finds.
 */
package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

/**
 * Binding of layout/activity_shop_advert.xml, as the data binding compiler writes it.
 */
public abstract class ActivityShopAdvertBinding extends ViewDataBinding {
  @NonNull
  public final Button openShop;

  @NonNull
  public final ViewPager shopAdvertPager;

  /**
   * The parameters list the button before the pager. The subclass has to pass the views in this
   * order, whatever slots they came from.
   */
  protected ActivityShopAdvertBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button openShop, ViewPager shopAdvertPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openShop = openShop;
    this.shopAdvertPager = shopAdvertPager;
  }
}
