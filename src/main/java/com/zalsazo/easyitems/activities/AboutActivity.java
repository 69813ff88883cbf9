/*
 * Shows a screen of two links, one to the changelog and one to the legal disclaimer, and opens
 * each in its own dialog. The opening of the screen is reported to analytics once for each real
 * visit.
 */
package com.zalsazo.easyitems.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.databinding.ActivitySettingsBinding;
import com.zalsazo.easyitems.dialogs.ChangelogDialog;
import com.zalsazo.easyitems.dialogs.LegalDisclaimerDialog;

/**
 * Offers the changelog and the legal disclaimer.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen inflates the activity_settings layout. The binding's two fields are the
        // clickable links.
        ActivitySettingsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        binding.openChangelog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These dialogs go through the platform fragment manager, not the support one, so
                // they are shown with getFragmentManager().
                new ChangelogDialog().show(getFragmentManager(), ChangelogDialog.TAG);
            }
        });
        binding.openLegalDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LegalDisclaimerDialog().show(getFragmentManager(), LegalDisclaimerDialog.TAG);
            }
        });
        // The saved state is null only on a fresh start. A recreation, such as after a rotation,
        // is not counted as a second visit.
        if (savedInstanceState == null) {
            trackUserAction(UserAction.OPEN_ABOUT, ScreenName.APP_SELECTION);
        }
    }
}
