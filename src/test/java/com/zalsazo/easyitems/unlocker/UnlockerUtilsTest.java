/*
 * Tests of UnlockerUtils. isLocked stays false until three days after the first check, and stays
 * false under a subscription or god mode. handleLockedState is checked against the stored
 * background count and selected index. The utils package is instrumented so Preferences and the
 * time reads follow ShadowSystemClock.
 */
package com.zalsazo.easyitems.unlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalsazo.easyitems.utils.Preferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalsazo.easyitems.utils")
public class UnlockerUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lockedThreeDaysAfterTheFirstCheckUnlessSubscribedOrInGodMode() {
        assertFalse(UnlockerUtils.isLocked(context));
        // At three days minus a minute the app is still unlocked. The extra minute reaches exactly
        // three days, which locks it.
        ShadowSystemClock.advanceBy(Duration.ofDays(3).minusMinutes(1));
        assertFalse(UnlockerUtils.isLocked(context));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertTrue(UnlockerUtils.isLocked(context));

        UnlockerUtils.setSubscriptionEnabled(context);
        assertFalse(UnlockerUtils.isLocked(context));
        // Enabling the subscription sets the active background count to 20.
        assertEquals(20, Preferences.getActiveBackgroundsCount());

        UnlockerUtils.setGodModeEnabled(context);
        // Under god mode, handleLockedState leaves the 20 backgrounds in place.
        UnlockerUtils.handleLockedState(context);
        assertFalse(UnlockerUtils.isLocked(context));
        assertEquals(20, Preferences.getActiveBackgroundsCount());
    }

    @Test
    public void anEndedSubscriptionTakesBackItsBackgroundsButNotTheEarnedOnes() {
        Preferences.setActiveBackgroundsCount(3);
        Preferences.setSelectedBackgroundIndex(2);
        // Without a subscription, handleLockedState keeps 3 backgrounds and index 2.
        UnlockerUtils.handleLockedState(context);
        assertEquals(3, Preferences.getActiveBackgroundsCount());
        assertEquals(2, Preferences.getSelectedBackgroundIndex());

        UnlockerUtils.setSubscriptionEnabled(context);
        Preferences.setSelectedBackgroundIndex(7);
        UnlockerUtils.handleLockedState(context);

        // After the subscription was enabled, handleLockedState drops the count to 1 and resets
        // index 7 to 0.
        assertEquals(1, Preferences.getActiveBackgroundsCount());
        assertEquals(0, Preferences.getSelectedBackgroundIndex());
    }
}
