/*
 * Offers a bundled background as a wallpaper. The chosen asset is copied into the app's files
 * directory as wallpaper/wallpaper.jpg, then shared through a FileProvider URI with a system "Set
 * as" chooser. The helpers read a static context that processImageAsWallpaper sets before its two
 * steps and clears after them, so they only work inside that call. Failures show a toast with the
 * step's action name and are tracked.
 */
package com.zalsazo.easyitems.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.activities.BaseActivity;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class WallpaperManager {

    private static final String _JPG = ".jpg";
    private static final String WALLPAPER = "wallpaper";
    private static final String MIME_TYPE = "mimeType";
    private static final String TYPE_DATA = "image/*";
    private static final String CHOOSER_TITLE = "Set as:";
    private static final String WALLPAPER_PATH = "images/app_selection_backgrounds/%d_bg.jpg";
    private static final String AUTHORITY = "com.zalsazo.easyitems.fileprovider";
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void processImageAsWallpaper(int selectedBackgroundIndex, Context context) {
        WallpaperManager.context = context;
        copyWallpaperFromAssetsToInternalStorage(selectedBackgroundIndex);
        callSetAsIntentWithWallpaperFromInternalStorage();
        WallpaperManager.context = null;
    }

    private WallpaperManager() {
        //do not instantiate
    }

    @SuppressLint("WorldReadableFiles")
    private static void copyWallpaperFromAssetsToInternalStorage(int selectedBackgroundIndex) {
        // A failed mkdir is reported but does not stop the copy. Opening the output file in the
        // missing directory then throws, and that failure is reported too.
        File wallpaperDirectory = new File(context.getFilesDir() + File.separator + WALLPAPER);

        if (!wallpaperDirectory.exists()) {
            if (!wallpaperDirectory.mkdir()) {
                handleErrorCase(UserAction.WALLPAPER_ERROR_DIR);
            }
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            // Index 3 becomes images/app_selection_backgrounds/3_bg.jpg, the same asset
            // ImageLoader shows as the full background. Every call overwrites the single
            // wallpaper.jpg.
            String wallpaperFileName = String.format(Locale.US, WALLPAPER_PATH, selectedBackgroundIndex);
            in = context.getResources().getAssets().open(wallpaperFileName, Context.MODE_WORLD_READABLE);
            out = new FileOutputStream(new File(wallpaperDirectory + File.separator + WALLPAPER + _JPG));
            copyFile(in, out);
        } catch (Exception e) {
            handleErrorCase(UserAction.WALLPAPER_ERROR_COPY);
        } finally {
            IOUtils.closeSilently(in);
            IOUtils.closeSilently(out);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Closing both streams is left to the
     * caller.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static void callSetAsIntentWithWallpaperFromInternalStorage() {
        File wallpaper = new File(context.getFilesDir()
                + File.separator + WALLPAPER
                + File.separator + WALLPAPER + _JPG);
        if (wallpaper.exists()) {
            trackUserAction(UserAction.WALLPAPER_APPLIED);
            Uri wallpaperUri = FileProvider.getUriForFile(context, AUTHORITY, wallpaper);

            // ACTION_ATTACH_DATA with an image type lets the user pick the app that applies the
            // picture. The read grant lets that app open the content URI.
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(wallpaperUri, TYPE_DATA);
            intent.putExtra(MIME_TYPE, TYPE_DATA);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, CHOOSER_TITLE));
        } else {
            handleErrorCase(UserAction.WALLPAPER_ERROR_FILE);
        }
    }

    /**
     * The toast puts the action name on a second line, for example WALLPAPER_ERROR_COPY.
     */
    private static void handleErrorCase(UserAction action) {
        Toast.makeText(context, context.getString(R.string.wallpapers_unable_to_set_wallpaper) + "\n" + action.name(), Toast.LENGTH_SHORT).show();
        trackUserAction(action);
    }

    private static void trackUserAction(UserAction userAction) {
        ((BaseActivity) context).trackUserAction(userAction, ScreenName.BACKGROUND_SELECTION);
    }
}
