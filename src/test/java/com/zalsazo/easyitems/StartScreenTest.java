/*
 * Start screen tests. Buttons for related apps start a store page while the app is missing and
 * start the app once it is installed. The hide-titles toggle survives activity recreation. install
 * registers a launcher activity for a package in Robolectric's package manager, so that the app
 * sees the package as installed.
 */
package com.zalsazo.easyitems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.zalsazo.easyitems.activities.MainActivity;
import com.zalsazo.easyitems.utils.AgatApps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

public class StartScreenTest extends AppTest {

    private static void install(String appPackage) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The component name is made up, but the MAIN and LAUNCHER filter lets a launch intent be
        // resolved for the package.
        ComponentName launcher = new ComponentName(appPackage, appPackage + ".Main");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void relatedAppsOpenWhenInstalledElseTheirStorePage() throws Exception {
        ActivityController<MainActivity> controller = launch(launcherIntent());
        MainActivity start = controller.get();
        // With heroes not installed, the items background is invisible and the heroes background
        // visible.
        assertEquals(View.INVISIBLE, start.findViewById(R.id.background_open_items).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.background_open_heroes).getVisibility());

        start.findViewById(R.id.button_open_heroes).performClick();
        Intent store = nextStarted(start);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A missing app opens its store page through ACTION_VIEW on a market URI.
        assertEquals("market://details?id=" + AgatApps.HEROES.appPackage, store.getDataString());

        install(AgatApps.HEROES.appPackage);
        // The test expects the visibilities to change only after a pause and resume following the
        // install.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, start.findViewById(R.id.background_open_heroes).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.background_open_counters).getVisibility());
        start.findViewById(R.id.button_open_heroes).performClick();
        // Once installed, the same button starts an intent into the heroes package instead of the
        // store.
        assertEquals(AgatApps.HEROES.appPackage, nextStarted(start).getComponent().getPackageName());
    }

    @Test
    public void hiddenTitlesStayHiddenAfterRecreation() {
        ActivityController<MainActivity> controller = launch(launcherIntent());

        controller.get().findViewById(R.id.button_hide_titles).performClick();
        // Hiding the titles also hides the about button.
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.titles_and_borders_layout).getVisibility());
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.button_open_about).getVisibility());
        // After recreation the hidden state still holds, and the backgrounds button is hidden too.
        // A second click shows the titles again.
        controller.recreate();
        settle();

        MainActivity recreated = controller.get();
        assertEquals(View.INVISIBLE, recreated.findViewById(R.id.titles_and_borders_layout).getVisibility());
        assertEquals(View.INVISIBLE, recreated.findViewById(R.id.button_open_backgrounds).getVisibility());
        recreated.findViewById(R.id.button_hide_titles).performClick();
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.titles_and_borders_layout).getVisibility());
    }
}
