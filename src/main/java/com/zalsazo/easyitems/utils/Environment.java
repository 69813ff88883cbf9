package com.zalsazo.easyitems.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Finds and opens the related apps on this device.
 */
public final class Environment {

    private Environment() {
        //do not instantiate
    }

    public static boolean isAppInstalled(Context context, AgatApps app) {
        try {
            // Flag 0 asks for no extra details. Only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(app.appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Launches the app when it is installed, otherwise opens its store page.
     */
    public static void openAgatApp(Context context, AgatApps app) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.appPackage);
        // A null launch intent means the package is missing or has no launcher activity. In that
        // case the store page for the package is opened instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MARKET_URL_PREFIX + app.appPackage));
        }
        context.startActivity(intent);
    }
}
