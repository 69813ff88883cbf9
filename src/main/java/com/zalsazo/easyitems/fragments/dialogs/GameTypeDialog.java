/*
 * Shows a titleless dialog with two actions: starting the game activity, or opening the app's
 * store page to rate it. onCreateDialog inflates the game_type layout and binds its clicks through
 * GameTypeDialog_ViewBinding, and each action then dismisses the dialog. startGameActivity is
 * public and takes the activity explicitly, so it also works on an instance that is never shown.
 */
package com.zalsazo.easyitems.fragments.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.activities.GameActivity;

public class GameTypeDialog extends BaseDialogFragment {

    public final static String TAG = GameTypeDialog.class.getSimpleName();

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before setContentView below, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View layout = dialog.getLayoutInflater().inflate(R.layout.game_type, null);
        ButterKnife.bind(this, layout);
        dialog.setContentView(layout);

        return dialog;
    }

    @OnClick(R.id.survival_game)
    @Keep
    void startSurvivalGame() {
        startGameActivity(getActivity());
        dismiss();
    }

    public void startGameActivity(Activity activity) {
        Intent intent = new Intent(activity, GameActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.comment)
    @Keep
    void rateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.zalsazo.easyitems"));
        // If the web URL also fails, the dialog still closes with nothing opened.
        if (!checkStartActivity(intent)) {
            // no store app installed, fall back to the web page
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalsazo.easyitems"));
            checkStartActivity(intent);
        }
        dismiss();
    }

    private boolean checkStartActivity(Intent intent) {
        // Returns false only when no activity handles the intent; any other exception still
        // propagates.
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }
}
