/*
 * Walks from the start screen into the about screen and checks the changelog and legal-disclaimer
 * dialogs, then checks that user actions reach the analytics logs. Each step follows AppTest's
 * pattern: click, bring up the started activity with follow, then settle so that fragment
 * transactions and posted work finish before fragments are looked up by tag. Analytics are checked
 * by searching the log lines under each library's tag for an action text.
 */
package com.zalsazo.easyitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsazo.easyitems.activities.AboutActivity;
import com.zalsazo.easyitems.activities.ItemsActivity;
import com.zalsazo.easyitems.activities.MainActivity;
import com.zalsazo.easyitems.dialogs.ChangelogDialog;
import com.zalsazo.easyitems.dialogs.LegalDisclaimerDialog;

import org.junit.Test;

public class AboutTest extends AppTest {

    @Test
    public void aboutOffersTheChangelogAndTheLegalDisclaimer() {
        MainActivity start = launch();
        start.findViewById(R.id.button_open_about).performClick();
        AboutActivity about = follow(start, AboutActivity.class).get();

        about.findViewById(R.id.open_changelog).performClick();
        settle();
        DialogFragment changelog = (DialogFragment) about.getFragmentManager().findFragmentByTag(ChangelogDialog.TAG);
        WebView page = changelog.getDialog().findViewById(R.id.web_view);
        assertEquals("file:///android_asset/changelog/changelog-en.html", shadowOf(page).getLastLoadedUrl());
        // Dismissed here so that only the disclaimer dialog is open when it is looked up by its
        // own tag.
        changelog.dismiss();

        about.findViewById(R.id.open_legal_disclaimer).performClick();
        settle();
        DialogFragment legal = (DialogFragment) about.getFragmentManager().findFragmentByTag(LegalDisclaimerDialog.TAG);
        TextView disclaimer = legal.getDialog().findViewById(android.R.id.message);
        assertTrue(disclaimer.getText().toString().startsWith("Easy Items is a fan-made guide."));
    }

    @Test
    public void userActionsAndHitsReachTheAnalytics() {
        MainActivity start = launch();
        // Logged during launch alone, before any click, so settle in launch must give it time to
        // run.
        assertTrue(logged(FirebaseAnalytics.TAG, "action=Init unlocker check"));
        start.findViewById(R.id.button_hide_titles).performClick();
        assertTrue(logged(FirebaseAnalytics.TAG, "action=Toggle titles"));

        start.findViewById(R.id.button_open_items).performClick();
        ItemsActivity items = follow(start, ItemsActivity.class).get();
        items.findViewById(R.id.search_icon).performClick();

        // One click on the search icon has to reach both Tracker and FirebaseAnalytics, each under
        // its own tag and with its own action name.
        assertTrue(logged(Tracker.TAG, "action=startSearch"));
        assertTrue(logged(FirebaseAnalytics.TAG, "action=Use search"));
    }
}
