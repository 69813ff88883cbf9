package com.zalsazo.easyitems;

/**
 * Ids of the bindable properties used by data binding.
 */
public class BR {
  /**
   * Id 0 stands for every property at once, so a change notice with it refreshes all bound values.
   */
  public static final int _all = 0;
}
