/*
 * Loads bundled asset images into ImageViews with Picasso, building asset URIs from format
 * patterns: item images by alias, and background thumbnails and full app-selection backgrounds by
 * index. Unselected thumbnails pass through a private Transformation that desaturates the image
 * and multiplies it with a tiled noise texture. Each load is asynchronous and targets the given
 * view.
 */
package com.zalsazo.easyitems.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.widget.ImageView;

import com.zalsazo.easyitems.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.util.Locale;

public final class ImageLoader {

    private static final String ITEM_IMAGE_PATH =
            "file:///android_asset/images/items/%s_lg.png";
    private static final String BACKGROUNDS_THUMBNAIL_PATH =
            "file:///android_asset/images/background_thumbnails/%d_tn.jpg";
    private static final String APP_SELECTION_BACKGROUNDS_PATH =
            "file:///android_asset/images/app_selection_backgrounds/%d_bg.jpg";

    private ImageLoader() {
    }

    public static void loadItemImage(ImageView imageView, String itemAlias) {
        loadSimpleImage(imageView, String.format(ITEM_IMAGE_PATH, itemAlias));
    }

    public static void loadAppSelectionBackground(Context context, ImageView imageView, int backgroundIndex) {
        Picasso.get().load(String.format(Locale.US, APP_SELECTION_BACKGROUNDS_PATH,
                backgroundIndex)).into(imageView);
    }

    public static void loadBackgroundThumbnail(Context context, ImageView imageView, int backgroundIndex, boolean isSelected) {
        Picasso picasso = Picasso.get();
        RequestCreator requestCreator = picasso.load(String.format(Locale.US,
                BACKGROUNDS_THUMBNAIL_PATH, backgroundIndex));
        // Selected thumbnails keep full colour; the others get saturation 0, which turns them
        // grayscale.
        if (!isSelected) {
            requestCreator.transform(new GrayScaleTransformation(picasso, 0F));
        }
        requestCreator.into(imageView);
    }

    private static void loadSimpleImage(ImageView imageView, String imagePath) {
        Picasso.get().load(imagePath).into(imageView);
    }

    /**
     * Picasso hands transform a decoded source and expects either that same bitmap back or a new
     * one with the source recycled; this always returns a new one.
     */
    private static final class GrayScaleTransformation implements Transformation {

        private final Picasso mPicasso;
        private final float mSaturation;

        GrayScaleTransformation(Picasso picasso, float saturation) {
            this.mPicasso = picasso;
            this.mSaturation = saturation;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

            Bitmap noiseBitmap;
            try {
                // get() loads the noise drawable synchronously, and a failure aborts the whole
                // transformation with a RuntimeException.
                noiseBitmap = mPicasso.load(R.drawable.noise).get();
            } catch (IOException e) {
                throw new RuntimeException("Failed to apply transformation! Missing resource.");
            }
            BitmapShader shader = new BitmapShader(noiseBitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);

            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(mSaturation);

            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColorFilter(colorFilter);

            Canvas canvas = new Canvas(result);
            // The first pass draws the source through the saturation filter. The second pass drops
            // the filter and multiplies every pixel by the repeating noise tile.
            canvas.drawBitmap(source, 0, 0, paint);

            paint.setColorFilter(null);
            paint.setShader(shader);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

            // Both inputs are recycled once drawing is done, since result now holds the pixels.
            source.recycle();
            noiseBitmap.recycle();

            return result;
        }

        /**
         * Picasso folds this key into its cache key, so transformed results are cached apart from
         * the plain images.
         */
        @Override
        public String key() {
            return "grayscaleTransformation()";
        }
    }
}
