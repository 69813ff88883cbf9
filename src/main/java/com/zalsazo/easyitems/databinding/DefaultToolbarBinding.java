package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding of layout/default_toolbar.xml, as the data binding compiler writes it.
 */
public abstract class DefaultToolbarBinding extends ViewDataBinding {
  /**
   * No view in this layout has an id, so the binding exposes no view fields.
   */
  protected DefaultToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
