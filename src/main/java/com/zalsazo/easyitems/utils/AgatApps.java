/*
 * Lists the related apps that can be opened, each with its package name, a title string resource
 * and the analytics action to record. ITEMS carries this app's own package, and SHOP carries the
 * same package as Constants.UNLOCKER_PACKAGE, whose provider UnlockerStateLoader queries.
 */
package com.zalsazo.easyitems.utils;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.analytics.UserAction;

public enum AgatApps {
    TOTAL(
            "com.buildota2.android.lite",
            R.string.app_total,
            UserAction.OPEN_TOTAL),
    COUNTERS(
            "com.zalsazo.easypick",
            R.string.app_counters,
            UserAction.OPEN_COUNTERS),
    HEROES(
            "com.agat.dotaplusheroes",
            R.string.app_heroes,
            UserAction.OPEN_HEROES),
    ITEMS(
            "com.zalsazo.easyitems",
            R.string.app_items,
            UserAction.OPEN_ITEMS),
    WALLPAPERS(
            "com.agat.dotapluswallpapers",
            R.string.app_wallpapers,
            UserAction.OPEN_WALLPAPERS),
    SHOP(
            "com.agat.unlocker",
            R.string.app_shop,
            UserAction.OPEN_SHOP);

    /**
     * These fields are public and not final, so any caller can change an entry's data for the
     * whole process.
     */
    public String appPackage;
    public int titleResId;
    public UserAction userAction;

    AgatApps(String appPackage, int titleResId, UserAction userAction) {
        this.appPackage = appPackage;
        this.titleResId = titleResId;
        this.userAction = userAction;
    }
}
