/*
 * Turns Android layout resource ids and layout tag strings into data-binding objects for eight
 * layouts. A layout id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local code from 1 to
 * 8, and then the root view's tag must equal the expected "layout/<name>_0" string before the
 * matching binding class is built with the given component and view. getLayoutId runs the other
 * way, from a tag string to a resource id, and convertBrIdToString maps bindable property ids to
 * their names. Layouts and tags not listed here give null or 0, and collectDependencies returns
 * one more mapper from the data binding library.
 */
package com.zalsazo.easyitems;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsazo.easyitems.databinding.ActivityBackgroundsBindingImpl;
import com.zalsazo.easyitems.databinding.ActivitySettingsBindingImpl;
import com.zalsazo.easyitems.databinding.ActivityShopAdvertBindingImpl;
import com.zalsazo.easyitems.databinding.BackgroundGridItemBindingImpl;
import com.zalsazo.easyitems.databinding.DefaultToolbarBindingImpl;
import com.zalsazo.easyitems.databinding.DialogWallpapersBindingImpl;
import com.zalsazo.easyitems.databinding.FragmentAppSelectionBindingImpl;
import com.zalsazo.easyitems.databinding.FragmentLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYBACKGROUNDS = 1;

  private static final int LAYOUT_ACTIVITYSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYSHOPADVERT = 3;

  private static final int LAYOUT_BACKGROUNDGRIDITEM = 4;

  private static final int LAYOUT_DEFAULTTOOLBAR = 5;

  private static final int LAYOUT_DIALOGWALLPAPERS = 6;

  private static final int LAYOUT_FRAGMENTAPPSELECTION = 7;

  private static final int LAYOUT_FRAGMENTLOADING = 8;

  /**
   * Keyed by layout resource id and filled once by the static block below, with one entry for each
   * of the eight codes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsazo.easyitems.R.layout.activity_backgrounds, LAYOUT_ACTIVITYBACKGROUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsazo.easyitems.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsazo.easyitems.R.layout.activity_shop_advert, LAYOUT_ACTIVITYSHOPADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsazo.easyitems.R.layout.background_grid_item, LAYOUT_BACKGROUNDGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsazo.easyitems.R.layout.default_toolbar, LAYOUT_DEFAULTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsazo.easyitems.R.layout.dialog_wallpapers, LAYOUT_DIALOGWALLPAPERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsazo.easyitems.R.layout.fragment_app_selection, LAYOUT_FRAGMENTAPPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsazo.easyitems.R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, which skips the whole switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose view has no tag throws a
      // RuntimeException and never reaches a case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACKGROUNDS: {
          // The tag must equal this exact string, including the _0 suffix: a view tagged
          // "layout/activity_backgrounds_1" reaches the throw below. Calling equals on the literal
          // also means a tag that is not a String compares unequal rather than failing a cast.
          if("layout/activity_backgrounds_0".equals(tag)) {
            return new ActivityBackgroundsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backgrounds is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPADVERT: {
          if("layout/activity_shop_advert_0".equals(tag)) {
            return new ActivityShopAdvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDGRIDITEM: {
          if("layout/background_grid_item_0".equals(tag)) {
            return new BackgroundGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for background_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTTOOLBAR: {
          if("layout/default_toolbar_0".equals(tag)) {
            return new DefaultToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWALLPAPERS: {
          if("layout/dialog_wallpapers_0".equals(tag)) {
            return new DialogWallpapersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wallpapers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSELECTION: {
          if("layout/fragment_app_selection_0".equals(tag)) {
            return new FragmentAppSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADING: {
          if("layout/fragment_loading_0".equals(tag)) {
            return new FragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and a null tag throws; whatever the tag is, the method
    // then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reaching the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // A tag not in the map gives null, which is turned into 0 here; returning tmpVal directly
    // would throw when it is unboxed to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id other than 0, because that is the only key stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so its table is built on the first call to convertBrIdToString rather than
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 matches BR._all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, mapping each tag string to its resource id. It is
   * built lazily on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_backgrounds_0", com.zalsazo.easyitems.R.layout.activity_backgrounds);
      sKeys.put("layout/activity_settings_0", com.zalsazo.easyitems.R.layout.activity_settings);
      sKeys.put("layout/activity_shop_advert_0", com.zalsazo.easyitems.R.layout.activity_shop_advert);
      sKeys.put("layout/background_grid_item_0", com.zalsazo.easyitems.R.layout.background_grid_item);
      sKeys.put("layout/default_toolbar_0", com.zalsazo.easyitems.R.layout.default_toolbar);
      sKeys.put("layout/dialog_wallpapers_0", com.zalsazo.easyitems.R.layout.dialog_wallpapers);
      sKeys.put("layout/fragment_app_selection_0", com.zalsazo.easyitems.R.layout.fragment_app_selection);
      sKeys.put("layout/fragment_loading_0", com.zalsazo.easyitems.R.layout.fragment_loading);
    }
  }
}
