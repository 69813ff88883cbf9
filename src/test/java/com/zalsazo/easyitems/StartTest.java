/*
 * Start-up tests. The launcher reaches the start screen with the app selection fragment and
 * without the loading fragment, and a PNG of the screen is written. The core feature extra starts
 * the items screen on the first creation but not after recreation. The changelog dialog appears on
 * the first launch only.
 */
package com.zalsazo.easyitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalsazo.easyitems.activities.ItemsActivity;
import com.zalsazo.easyitems.activities.MainActivity;
import com.zalsazo.easyitems.dialogs.ChangelogDialog;
import com.zalsazo.easyitems.fragments.AppSelectionFragment;
import com.zalsazo.easyitems.fragments.LoadingFragment;
import com.zalsazo.easyitems.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

public class StartTest extends AppTest {

    /**
     * Also the start example: writes what the screen shows to target/start-screen.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherReachesTheStartScreen() throws Exception {
        MainActivity activity = launch();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoadingFragment.TAG));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(AppSelectionFragment.TAG));

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes the draw
        // render real pixels, and the target directory must already exist for the file to open.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void coreFeatureExtraOpensTheItemsScreenOnce() {
        ActivityController<MainActivity> controller = launch(launcherIntent()
                .putExtra(Constants.BUNDLE_KEY_IS_TO_OPEN_CORE_FEATURE, true));

        assertEquals(ItemsActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
        // Recreation keeps the same intent and its extra, yet no second items screen is started.
        controller.recreate();
        settle();
        assertNull(nextStarted(controller.get()));
    }

    @Test
    public void changelogShowsOnceAfterTheVersionGrew() {
        // Both launches run in one test, so the first launch leaves state behind that stops the
        // second launch from showing the dialog again.
        assertNotNull(launch().getFragmentManager().findFragmentByTag(ChangelogDialog.TAG));

        assertNull(launch().getFragmentManager().findFragmentByTag(ChangelogDialog.TAG));
    }
}
