/*
 * Stores and evaluates unlock state in the default shared preferences: a subscription flag, a
 * god-mode flag and a flag recording that a subscription was ever seen. Enabling either unlock
 * opens all backgrounds through Preferences, which must already be loaded. Losing the subscription
 * shrinks the backgrounds back to one only for users who had subscribed and lack god mode.
 * isLocked adds a three-day grace period counted from the first install-time check.
 */
package com.zalsazo.easyitems.unlocker;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zalsazo.easyitems.utils.Constants;
import com.zalsazo.easyitems.utils.Preferences;

public class UnlockerUtils {

    private static final String SUBSCRIPTION_KEY = "subscription_key";
    private static final String GOD_MODE_KEY = "god_mode_key";
    private static final String SUBSCRIBED_BEFORE_KEY = "subscribed_before_key";

    private static final int DAYS_BEFORE_LOCKED = 3;

    private UnlockerUtils() {
        //do not instantiate
    }

    static void setSubscriptionEnabled(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SUBSCRIPTION_KEY, true).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SUBSCRIBED_BEFORE_KEY, true).apply();
        Preferences.setActiveBackgroundsCount(Constants.BACKGROUNDS_COUNT);
    }

    static void setGodModeEnabled(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(GOD_MODE_KEY, true).apply();
        Preferences.setActiveBackgroundsCount(Constants.BACKGROUNDS_COUNT);
    }

    /**
     * Only the subscription flag is cleared. God mode is never reset here, and subscribed-before
     * stays true so a later lock can detect a lapsed subscription.
     */
    public static void handleLockedState(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SUBSCRIPTION_KEY, false).apply();
        if (isSubscribedBefore(context) && isGodModeNotEnabled(context)) {
            Preferences.setActiveBackgroundsCount(1);
            Preferences.setSelectedBackgroundIndex(0);
        }
    }

    /**
     * Because the install-age check records the install time on its first call, the very first
     * isLocked call returns false.
     */
    public static boolean isLocked(Context context) {
        return Preferences.isSomeDaysAfterInstallPassed(DAYS_BEFORE_LOCKED)
                && isGodModeNotEnabled(context)
                && !isSubscriptionEnabled(context);
    }

    private static boolean isGodModeNotEnabled(Context context) {
        return !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(GOD_MODE_KEY, false);
    }

    private static boolean isSubscriptionEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SUBSCRIPTION_KEY, false);
    }

    private static boolean isSubscribedBefore(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SUBSCRIBED_BEFORE_KEY, false);
    }
}
