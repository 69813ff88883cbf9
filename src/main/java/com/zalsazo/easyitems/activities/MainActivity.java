/*
 * The launch screen. A loading fragment fills the window while a loader checks the unlocker state,
 * and when the loader finishes the start screen replaces it. On a fresh start the changelog is
 * also shown if the installed version code is higher than the stored one. The intent's
 * core-feature flag is passed on to the start screen.
 */
package com.zalsazo.easyitems.activities;

import android.content.Loader;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.dialogs.ChangelogDialog;
import com.zalsazo.easyitems.fragments.AppSelectionFragment;
import com.zalsazo.easyitems.fragments.LoadingFragment;
import com.zalsazo.easyitems.unlocker.UnlockerStateLoader;
import com.zalsazo.easyitems.utils.Constants;
import com.zalsazo.easyitems.utils.Preferences;

/**
 * The launcher: shows the loading screen while the unlocker check runs, then the start screen.
 */
public class MainActivity extends BaseActivity {

    private static final int UNLOCKER_LOADER_ID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading fragment and the changelog are set up only on a fresh start. The loader,
        // below, is set up on every creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, LoadingFragment.newInstance(), LoadingFragment.TAG)
                    .commit();
            showChangelogAfterUpdate();
        }

        // The loader is started on every creation, and this event is tracked each time.
        trackUserAction(UserAction.INIT_UNLOCKER_CHECK, ScreenName.LOADING);
        // The loader doesn't start itself, so it is forced.
        getLoaderManager().initLoader(UNLOCKER_LOADER_ID, null, new UnlockerStateLoader(this) {
            @Override
            public void onLoadFinished(Loader<Bundle> loader, Bundle data) {
                // The base loader handles the result first, and only then is the start screen
                // shown.
                super.onLoadFinished(loader, data);
                showAppSelection();
            }
        }).forceLoad();
    }

    private void showAppSelection() {
        // Results can be delivered again, for example after a recreation. This check stops a
        // second start screen from replacing the one already shown.
        if (getSupportFragmentManager().findFragmentByTag(AppSelectionFragment.TAG) != null) {
            return;
        }
        // Defaults to false when the launching intent carries no such extra.
        boolean isToOpenCoreFeature = getIntent().getBooleanExtra(Constants.BUNDLE_KEY_IS_TO_OPEN_CORE_FEATURE, false);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, AppSelectionFragment.newInstance(isToOpenCoreFeature), AppSelectionFragment.TAG)
                .commit();
    }

    /**
     * Shows the changelog once for each version code above the last one seen.
     */
    private void showChangelogAfterUpdate() {
        int versionCode;
        // If the package cannot be looked up, the method returns and neither the dialog nor the
        // stored version changes.
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // The stored code is updated before the dialog shows, so the dialog appears once per new
        // version. For example, going from stored 7 to installed 8 shows it. A second launch at 8
        // does not. A downgrade to 6 does not show it and does not lower the stored value.
        if (versionCode > Preferences.getLastKnownVersionCode()) {
            Preferences.setLastKnownVersionCode(versionCode);
            new ChangelogDialog().show(getFragmentManager(), ChangelogDialog.TAG);
        }
    }
}
