/*
 * Offers to open the wallpapers entry of AgatApps. Tapping the content area or the OK button calls
 * openWallpapers, which launches it through Environment.openAgatApp and reports the action to
 * analytics, while Cancel only closes the dialog. Unlike the other dialogs, it uses the
 * support-library DialogFragment.
 */
package com.zalsazo.easyitems.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.activities.BaseActivity;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.databinding.DialogWallpapersBinding;
import com.zalsazo.easyitems.utils.AgatApps;
import com.zalsazo.easyitems.utils.Environment;

public class WallpapersDialog extends DialogFragment {

    public static final String TAG = "WallpapersDialog";

    /**
     * Creates the dialog with no arguments, because all its content comes from resources.
     */
    public static WallpapersDialog newInstance() {
        return new WallpapersDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogWallpapersBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_wallpapers, null, false);
        // A click here leaves the dialog open, whereas the OK button below dismisses it after
        // opening.
        binding.openWallpapersContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWallpapers();
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openWallpapers();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void openWallpapers() {
        // The host must be a BaseActivity for the analytics cast below, and the action is logged
        // under the background selection screen.
        Environment.openAgatApp(getContext(), AgatApps.WALLPAPERS);
        ((BaseActivity) getActivity()).trackUserAction(UserAction.OPEN_WALLPAPERS, ScreenName.BACKGROUND_SELECTION);
    }
}
