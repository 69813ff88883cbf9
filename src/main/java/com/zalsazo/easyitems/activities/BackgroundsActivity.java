/*
 * Shows the start screen's backgrounds in a four-column grid and can unlock one more background on
 * a visit. A tap on a cell comes back through onSelection, which stores the choice and hands the
 * image to the wallpaper helper. A button opens the wallpapers dialog. The shared preferences hold
 * both the unlocked count and the selected index.
 */
package com.zalsazo.easyitems.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.adapters.BackgroundGridAdapter;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.databinding.ActivityBackgroundsBinding;
import com.zalsazo.easyitems.dialogs.WallpapersDialog;
import com.zalsazo.easyitems.utils.Preferences;
import com.zalsazo.easyitems.utils.WallpaperManager;

/**
 * The start screen's backgrounds: one more becomes active on the first visit of each day.
 */
public class BackgroundsActivity extends BaseActivity {

    private static final int GRID_COLUMNS = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBackgroundsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_backgrounds);

        // Unlike the analytics call in AboutActivity, this check is not guarded by
        // savedInstanceState, so it runs on every creation. Only the preference check keeps a
        // rotation from unlocking another background.
        if (Preferences.isTimeToActivateAnotherBackground()) {
            // This is a read followed by a write of the count. For example, 5 unlocked becomes 6.
            Preferences.setActiveBackgroundsCount(Preferences.getActiveBackgroundsCount() + 1);
            Preferences.setBackgroundActivatedToday();
            trackUserAction(UserAction.BACKGROUND_ACTIVATED, ScreenName.BACKGROUND_SELECTION);
        }

        // The grid adapter is built after the count is raised. An adapter that reads the count
        // when it is created therefore sees the new value.
        binding.backgroundsGrid.setLayoutManager(new GridLayoutManager(this, GRID_COLUMNS));
        binding.backgroundsGrid.setAdapter(new BackgroundGridAdapter(this));
        binding.openWallpapersDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpapersDialog.newInstance().show(getSupportFragmentManager(), WallpapersDialog.TAG);
                trackUserAction(UserAction.OPEN_WALLPAPERS_DIALOG, ScreenName.BACKGROUND_SELECTION);
            }
        });
    }

    /**
     * Makes the background the start screen's and offers it as the device's wallpaper.
     */
    public void onSelection(int position) {
        // The index is saved before the wallpaper step. The start screen keeps this choice even if
        // that step does nothing.
        Preferences.setSelectedBackgroundIndex(position);
        trackUserAction(UserAction.BACKGROUND_SELECTED, ScreenName.BACKGROUND_SELECTION);
        WallpaperManager.processImageAsWallpaper(position, this);
    }
}
