/*
 * Gives callers typed, final references to the thirteen named views of the app-selection screen,
 * so they reach them as fields instead of looking them up by id. A subclass finds the views and
 * passes them to the protected constructor, which stores each one once and hands the first three
 * arguments to ViewDataBinding. The four backgroundOpen fields are TextViews but the matching
 * buttonOpen fields are plain Views, so only View methods can be called on those buttons without a
 * cast.
 */
package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of layout/fragment_app_selection.xml, as the data binding compiler writes it.
 */
public abstract class FragmentAppSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView backgroundOpenCounters;

  @NonNull
  public final TextView backgroundOpenHeroes;

  @NonNull
  public final TextView backgroundOpenItems;

  @NonNull
  public final TextView backgroundOpenTotal;

  /**
   * An ImageView, not a button; AboutTest clicks it and expects the "Toggle titles" action in the
   * analytics log.
   */
  @NonNull
  public final ImageView buttonHideTitles;

  @NonNull
  public final TextView buttonOpenAbout;

  @NonNull
  public final ImageView buttonOpenBackgrounds;

  @NonNull
  public final View buttonOpenCounters;

  @NonNull
  public final View buttonOpenHeroes;

  @NonNull
  public final View buttonOpenItems;

  @NonNull
  public final View buttonOpenTotal;

  @NonNull
  public final ImageView mainBackground;

  @NonNull
  public final LinearLayout titlesAndBordersLayout;

  /**
   * The views arrive in field order, not in the order of their ids in the layout. The Impl passes
   * 0 for _localFieldCount because it observes no fields. The fields are final, so each view must
   * be supplied here and is never looked up again.
   */
  protected FragmentAppSelectionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView backgroundOpenCounters, TextView backgroundOpenHeroes, TextView backgroundOpenItems, TextView backgroundOpenTotal, ImageView buttonHideTitles, TextView buttonOpenAbout, ImageView buttonOpenBackgrounds, View buttonOpenCounters, View buttonOpenHeroes, View buttonOpenItems, View buttonOpenTotal, ImageView mainBackground, LinearLayout titlesAndBordersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundOpenCounters = backgroundOpenCounters;
    this.backgroundOpenHeroes = backgroundOpenHeroes;
    this.backgroundOpenItems = backgroundOpenItems;
    this.backgroundOpenTotal = backgroundOpenTotal;
    this.buttonHideTitles = buttonHideTitles;
    this.buttonOpenAbout = buttonOpenAbout;
    this.buttonOpenBackgrounds = buttonOpenBackgrounds;
    this.buttonOpenCounters = buttonOpenCounters;
    this.buttonOpenHeroes = buttonOpenHeroes;
    this.buttonOpenItems = buttonOpenItems;
    this.buttonOpenTotal = buttonOpenTotal;
    this.mainBackground = mainBackground;
    this.titlesAndBordersLayout = titlesAndBordersLayout;
  }
}
