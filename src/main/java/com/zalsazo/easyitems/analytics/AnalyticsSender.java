/*
 * Sends Google Analytics events and screen views through one shared Tracker taken from the
 * application.
 */
package com.zalsazo.easyitems.analytics;

import android.app.Application;

import com.zalsazo.easyitems.AnalyticsApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsSender {

    public enum Categories {
        Click, Game
    }

    private static AnalyticsSender instance;
    private Tracker mTracker;

    /**
     * Synchronized so concurrent first calls create only one instance; later calls ignore the
     * argument and return the existing sender.
     */
    synchronized static public AnalyticsSender getInstance(Application application) {
        if (instance == null) {
            instance = new AnalyticsSender(application);
        }
        return instance;
    }

    private AnalyticsSender(Application application) {
        // The passed Application must be an AnalyticsApplication, otherwise this cast throws
        // ClassCastException.
        AnalyticsApplication analyticsApplication = (AnalyticsApplication) application;
        mTracker = analyticsApplication.getDefaultTracker();
    }

    public void sendAction(Categories category, String actionName) {
        // The category is the enum constant's name, so Click is sent as "Click".
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category.name()).setAction(actionName).build());
    }

    public void sendScreenName(String screenName) {
        // The screen name stays set on the tracker, so later hits sent through it also carry it.
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
