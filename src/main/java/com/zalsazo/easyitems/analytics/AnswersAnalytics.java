/*
 * Implements Analytics by logging each user action to Firebase Analytics as a single "user_action"
 * event with action and screen parameters.
 */
package com.zalsazo.easyitems.analytics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnswersAnalytics implements Analytics {

    private static final String USER_ACTION_EVENT_NAME = "user_action";
    private static final String USER_ACTION_BUNDLE_KEY_ACTION = "action";
    private static final String USER_ACTION_BUNDLE_KEY_SCREEN = "screen";

    @Override
    public void trackUserAction(Context context, @NonNull UserAction userAction, @NonNull ScreenName screenName) {
        Bundle bundle = new Bundle();
        // Sends the enums' display labels, not constant names: SELECT_ITEM on ITEMS_SCREEN gives
        // action "Select item" and screen "Items screen".
        bundle.putString(USER_ACTION_BUNDLE_KEY_ACTION, userAction.name);
        bundle.putString(USER_ACTION_BUNDLE_KEY_SCREEN, screenName.name);
        FirebaseAnalytics.getInstance(context).logEvent(USER_ACTION_EVENT_NAME, bundle);
    }

}
