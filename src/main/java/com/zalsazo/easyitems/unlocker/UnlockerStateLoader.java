/*
 * Asks a companion unlocker app's content provider for its unlock flags in the background and
 * applies them to this app's stored unlock state. The loader manager calls onCreateLoader, whose
 * task runs loadUnlockerState off the main thread; the resulting Bundle, or null, reaches
 * onLoadFinished and is mapped onto UnlockerUtils calls. A provider that resolves but belongs to
 * another package or signing certificate is refused. Any exception is tracked and treated like no
 * answer, so both cases end in the locked state.
 */
package com.zalsazo.easyitems.unlocker;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalsazo.easyitems.activities.BaseActivity;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.utils.Constants;

public class UnlockerStateLoader implements LoaderManager.LoaderCallbacks<Bundle> {
    private static final String UNLOCKER_AUTHORITY = "com.agat.unlocker.UnlockerStateProvider";
    /**
     * Flag names read from the returned Bundle: any true flag in the first group enables the
     * subscription, and any in the second group enables god mode. A missing key reads as false.
     */
    private static final String DRAFT_UNLOCKED_KEY = "DRAFT_UNLOCKED_KEY";
    private static final String BD_ADS_REMOVED_KEY = "BD_ADS_REMOVED_KEY";
    private static final String EP_DRAFT_UNLOCKED_KEY = "EP_DRAFT_UNLOCKED_KEY";
    private static final String GOD_MODE_KEY = "GOD_MODE_KEY";
    private static final String BD_GOD_MODE_KEY = "BD_GOD_MODE_KEY";
    private static final String EP_GOD_MODE_KEY = "EP_GOD_MODE_KEY";

    /**
     * Must be a BaseActivity at runtime, because the tracking calls cast it.
     */
    private final AppCompatActivity context;

    public UnlockerStateLoader(AppCompatActivity context) {
        this.context = context;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public Loader<Bundle> onCreateLoader(int id, Bundle args) {
        return new AsyncTaskLoader<Bundle>(context) {
            @Override
            public Bundle loadInBackground() {
                return loadUnlockerState(context);
            }
        };
    }

    /**
     * The provider is verified before call() so the unlock answer can only come from the expected
     * package and certificate. When no provider resolves, verification is skipped, the call itself
     * throws for the unknown URI, and the catch leaves data null.
     */
    private Bundle loadUnlockerState(Context context) {
        Bundle data = null;
        String authority = "content://" + UNLOCKER_AUTHORITY + "/";
        Uri callUri = Uri.parse(authority);
        try {
            ProviderInfo providerInfo = context.getPackageManager()
                    .resolveContentProvider(UNLOCKER_AUTHORITY, 0);
            if (providerInfo != null && !isExpectedUnlocker(context, providerInfo)) {
                return null;
            }
            data = context.getContentResolver().call(callUri, "", "", new Bundle());
        } catch (Exception e) {
            ((BaseActivity)context).trackUserAction(UserAction.UNLOCKER_CHECK_EXCEPTION_FAIL, ScreenName.LOADING);
        }
        return data;
    }

    private static boolean isExpectedUnlocker(Context context, ProviderInfo providerInfo) {
        if (!Constants.UNLOCKER_PACKAGE.equals(providerInfo.packageName)) {
            return false;
        }
        return Constants.UNLOCKER_SHA_1_FINGERPRINT.equals(
                SecurityUtils.getCertificateSHA1Fingerprint(context, providerInfo.packageName));
    }

    @Override
    public void onLoadFinished(Loader<Bundle> loader, Bundle data) {
        checkUnlockerState(data);
    }

    @Override
    public void onLoaderReset(Loader<Bundle> loader) {
        //no op
    }

    /**
     * A Bundle with only GOD_MODE_KEY true skips the subscription branch, enables god mode and
     * clears locked, so handleLockedState is not called; an empty Bundle leaves locked true and
     * locks.
     */
    private void checkUnlockerState(Bundle data) {
        if (data == null) {
            UnlockerUtils.handleLockedState(context);
            return;
        }
        ((BaseActivity)context).trackUserAction(UserAction.UNLOCKER_CHECK_SUCCESS, ScreenName.LOADING);
        boolean locked = true;
        if (data.getBoolean(DRAFT_UNLOCKED_KEY)
                || data.getBoolean(BD_ADS_REMOVED_KEY)
                || data.getBoolean(EP_DRAFT_UNLOCKED_KEY)) {
            locked = false;
            UnlockerUtils.setSubscriptionEnabled(context);
        }
        if (data.getBoolean(GOD_MODE_KEY)
                || data.getBoolean(BD_GOD_MODE_KEY)
                || data.getBoolean(EP_GOD_MODE_KEY)) {
            locked = false;
            UnlockerUtils.setGodModeEnabled(context);
        }
        if (locked) {
            UnlockerUtils.handleLockedState(context);
        }
    }
}
