package com.zalsazo.easyitems.activities;

import android.support.v7.app.AppCompatActivity;

import com.zalsazo.easyitems.analytics.Analytics;
import com.zalsazo.easyitems.analytics.AnswersAnalytics;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;

/**
 * Every screen of the app; fragments, dialogs and helpers report user actions through it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Each activity holds its own analytics instance and reports actions with itself as the
     * context.
     */
    private final Analytics analytics = new AnswersAnalytics();

    public void trackUserAction(UserAction userAction, ScreenName screenName) {
        analytics.trackUserAction(this, userAction, screenName);
    }
}
