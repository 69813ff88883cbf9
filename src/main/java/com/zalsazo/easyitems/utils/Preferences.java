/*
 * Wraps typed reads and writes on the default shared preferences for version tracking, background
 * selection, daily background unlocks and install age. load must run before any other method,
 * because every accessor uses the static handle it sets. Writes use apply, so they reach disk
 * asynchronously but are visible to later reads at once.
 */
package com.zalsazo.easyitems.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public final class Preferences {

    private static final String PREF_KEY_INSTALL_TIME_MILLIS = "install_time_millis";
    private static final String PREF_KEY_BACKGROUND_ACTIVATED_DAY = "background_activated_day";
    private static final String PREF_KEY_SELECTED_BACKGROUND = "selected_background";
    private static final String PREF_KEY_ACTIVE_BACKGROUNDS_COUNT = "active_backgrounds_count";
    private static final String PREF_KEY_LAST_KNOWN_VERSION_CODE = "last_known_version_code";

    private static SharedPreferences sharedPrefs;
    private static final int INITIAL_DAY_CODE = -1;

    private Preferences() {
        //do not instantiate
    }

    public static void load(Context context) {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getLastKnownVersionCode() {
        return sharedPrefs.getInt(PREF_KEY_LAST_KNOWN_VERSION_CODE, 0);
    }

    public static void setLastKnownVersionCode(int versionCode) {
        sharedPrefs.edit().putInt(PREF_KEY_LAST_KNOWN_VERSION_CODE, versionCode).apply();
    }

    public static int getSelectedBackgroundIndex() {
        return sharedPrefs.getInt(PREF_KEY_SELECTED_BACKGROUND, 0);
    }

    public static void setSelectedBackgroundIndex(int selectedIndex) {
        sharedPrefs.edit().putInt(PREF_KEY_SELECTED_BACKGROUND, selectedIndex).apply();
    }

    /**
     * Defaults to one, so a fresh install starts with a single active background.
     */
    public static int getActiveBackgroundsCount() {
        return sharedPrefs.getInt(PREF_KEY_ACTIVE_BACKGROUNDS_COUNT, 1);
    }

    public static void setActiveBackgroundsCount(int count) {
        sharedPrefs.edit().putInt(PREF_KEY_ACTIVE_BACKGROUNDS_COUNT, count).apply();
    }

    /**
     * True while fewer than all backgrounds are active and the stored day of year differs from
     * today. Before the first activation the default -1 never matches, so it is true.
     */
    public static boolean isTimeToActivateAnotherBackground() {
        return getActiveBackgroundsCount() < Constants.BACKGROUNDS_COUNT && isBackgroundNotActivatedToday();
    }

    private static boolean isBackgroundNotActivatedToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != sharedPrefs.getInt(PREF_KEY_BACKGROUND_ACTIVATED_DAY, INITIAL_DAY_CODE);
    }

    public static void setBackgroundActivatedToday() {
        int dayOfTheYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        sharedPrefs.edit().putInt(PREF_KEY_BACKGROUND_ACTIVATED_DAY, dayOfTheYear).apply();
    }

    /**
     * The first call stores now as the install time and returns false. Later calls compare whole
     * elapsed days: 71 hours is 2 days by integer division, so with daysCount 3 the result is
     * still false.
     */
    public static boolean isSomeDaysAfterInstallPassed(int daysCount) {
        long now = System.currentTimeMillis();
        long installTimeMillis = sharedPrefs.getLong(PREF_KEY_INSTALL_TIME_MILLIS, 0);
        if (installTimeMillis == 0) {
            sharedPrefs.edit().putLong(PREF_KEY_INSTALL_TIME_MILLIS, now).apply();
            return false;
        } else {
            return (now - installTimeMillis) / (24 * 60 * 60 * 1000) >= daysCount;
        }
    }
}
