/*
 * Runs once per process before any screen: it loads the preferences that the activities read and
 * write, and it creates one analytics tracker the first time one is asked for.
 */
package com.zalsazo.easyitems;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zalsazo.easyitems.utils.Preferences;

/**
 * Loads the preferences for the whole process and holds the one analytics tracker.
 */
public class AnalyticsApplication extends Application {

    private static final String TRACKING_ID = "UA-XXXX-Y";

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.load(this);
    }

    synchronized public Tracker getDefaultTracker() {
        // The method is synchronized, so two threads asking at once still get one tracker. Every
        // later call returns the same cached object.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return mTracker;
    }
}
