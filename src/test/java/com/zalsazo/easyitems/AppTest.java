package com.zalsazo.easyitems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.squareup.picasso.PicassoProvider;
import com.zalsazo.easyitems.activities.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as Android would: its providers set up, started from the launcher, each started
 * activity brought up from the intent that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before every test, so each test registers the provider under this authority again.
     */
    @Before
    public void createProviders() {
        // Android creates the manifest's providers when the process starts; Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zalsazo.easyitems.com.squareup.picasso");
    }

    /**
     * Lets the app's threads run for the given time, with the main looper and its clock following.
     */
    protected static void settle(long millis) {
        // Moves in 20 ms steps, sleeping so background threads progress while the main looper's
        // clock advances by the same amount. settle(500) takes 25 steps. A value that is not a
        // multiple of 20 rounds up: settle(30) runs 2 steps, or 40 ms.
        for (long waited = 0; waited < millis; waited += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of silently cutting the wait short.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    protected static void settle() {
        settle(500);
    }

    protected static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    protected static ActivityController<MainActivity> launch(Intent intent) {
        // Also checks that the manifest's launcher entry points at MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller;
    }

    protected static MainActivity launch() {
        return launch(launcherIntent()).get();
    }

    /**
     * Brings up the activity that the given one started last.
     */
    protected static <T extends AppCompatActivity> ActivityController<T> follow(Activity from, Class<T> started) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(started.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(started, intent).setup();
        settle();
        return controller;
    }

    protected static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(tag)) {
            // Substring match, so the text can be one part of a longer log line.
            if (log.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    protected static Intent nextStarted(Activity from) {
        // Consumes the intent, as follow does.
        return shadowOf(from).getNextStartedActivity();
    }
}
