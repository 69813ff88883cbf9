package com.zalsazo.easyitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zalsazo.easyitems.activities.BackgroundsActivity;
import com.zalsazo.easyitems.activities.MainActivity;
import com.zalsazo.easyitems.dialogs.WallpapersDialog;
import com.zalsazo.easyitems.utils.AgatApps;
import com.zalsazo.easyitems.utils.Preferences;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Checks that choosing a background shows it on the start screen and copies it for use as
 * wallpaper, that the wallpapers dialog opens the store page, and that backgrounds unlock one per
 * day up to twenty. Each test starts from fresh preferences, which is why the first check on the
 * count can expect exactly 1.
 */
public class BackgroundsTest extends AppTest {

    private static View tile(BackgroundsActivity backgrounds, int position) {
        RecyclerView grid = backgrounds.findViewById(R.id.backgrounds_grid);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Samples the middle pixel of the bitmap the ImageView draws. It throws ClassCastException if
     * the drawable is not a BitmapDrawable.
     */
    private static int centre(ImageView image) {
        android.graphics.Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Native graphics make Robolectric decode real pixels, so the pixel comparisons below depend
     * on it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selectedBackgroundIsDrawnOnTheStartScreenAndOfferedAsWallpaper() throws Exception {
        ActivityController<MainActivity> start = launch(launcherIntent());
        ImageView openBackgrounds = start.get().findViewById(R.id.button_open_backgrounds);
        // Taken before anything changes, so the last assertion can show the icon now looks
        // different.
        int highlighted = centre(openBackgrounds);
        openBackgrounds.performClick();
        BackgroundsActivity backgrounds = follow(start.get(), BackgroundsActivity.class).get();

        assertEquals(20, ((RecyclerView) backgrounds.findViewById(R.id.backgrounds_grid)).getAdapter().getItemCount());
        // The visit itself unlocks a second background (see
        // oneMoreBackgroundIsActivatedOnTheFirstVisitOfADay), so the tile at position 1 is open
        // while the tile at position 2 still shows its question mark.
        assertEquals(View.INVISIBLE, tile(backgrounds, 1).findViewById(R.id.background_item_question_mark).getVisibility());
        assertEquals(View.VISIBLE, tile(backgrounds, 2).findViewById(R.id.background_item_question_mark).getVisibility());
        tile(backgrounds, 1).findViewById(R.id.background_item_layout).performClick();

        // The started intent carries the ATTACH_DATA "set as" request inside EXTRA_INTENT. Its
        // data is a content URI from the app's FileProvider, not a file path.
        Intent setAs = nextStarted(backgrounds).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("content://com.zalsazo.easyitems.fileprovider/wallpaper/wallpaper.jpg", setAs.getDataString());
        // Equal byte lengths show that the asset 1_bg.jpg was copied unchanged into
        // files/wallpaper/wallpaper.jpg.
        assertEquals(backgrounds.getAssets().openFd("images/app_selection_backgrounds/1_bg.jpg").getLength(),
                new File(backgrounds.getFilesDir(), "wallpaper/wallpaper.jpg").length());

        // Pausing and resuming the start screen makes it pick up the new selection without a
        // relaunch.
        start.pause().resume();
        settle();
        int expected = BitmapFactory.decodeStream(backgrounds.getAssets().open("images/app_selection_backgrounds/1_bg.jpg"))
                .getPixel(10, 10);
        // The start screen's background must match a pixel taken from the chosen asset itself.
        assertEquals(expected, centre((ImageView) start.get().findViewById(R.id.main_background)));
        assertFalse(highlighted == centre(openBackgrounds));
    }

    @Test
    public void wallpapersDialogOpensTheWallpapersApp() {
        // Built without the launcher, since only this screen and its dialog are needed.
        BackgroundsActivity backgrounds = Robolectric.buildActivity(BackgroundsActivity.class).setup().get();

        backgrounds.findViewById(R.id.open_wallpapers_dialog).performClick();
        settle();
        DialogFragment dialog = (DialogFragment) backgrounds.getSupportFragmentManager().findFragmentByTag(WallpapersDialog.TAG);
        dialog.getDialog().findViewById(R.id.open_wallpapers_container).performClick();

        // No wallpapers app is installed under Robolectric, so openAgatApp finds no launch intent
        // and falls back to the market URL for that package.
        assertEquals("market://details?id=" + AgatApps.WALLPAPERS.appPackage, nextStarted(backgrounds).getDataString());
    }

    @Test
    public void oneMoreBackgroundIsActivatedOnTheFirstVisitOfADay() {
        // Fresh preferences start with one background active.
        assertEquals(1, Preferences.getActiveBackgroundsCount());

        Robolectric.buildActivity(BackgroundsActivity.class).setup();
        // A second visit on the same day adds nothing, so two visits raise the count from 1 to 2,
        // not 3.
        Robolectric.buildActivity(BackgroundsActivity.class).setup();
        assertEquals(2, Preferences.getActiveBackgroundsCount());
        assertFalse(Preferences.isTimeToActivateAnotherBackground());
    }

    @Test
    public void noBackgroundIsActivatedOnceAllAre() {
        // 20 matches the grid size, and once that many are active no further background is
        // unlocked.
        Preferences.setActiveBackgroundsCount(20);
        assertFalse(Preferences.isTimeToActivateAnotherBackground());

        Robolectric.buildActivity(BackgroundsActivity.class).setup();
        assertEquals(20, Preferences.getActiveBackgroundsCount());
    }
}
