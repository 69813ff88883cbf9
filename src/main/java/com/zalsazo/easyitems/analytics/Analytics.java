/*
 * Records one user action together with the screen it happened on.
 */
package com.zalsazo.easyitems.analytics;

import android.content.Context;
import android.support.annotation.NonNull;

public interface Analytics {

    void trackUserAction(Context context, @NonNull UserAction userAction, @NonNull ScreenName screenName);

}
