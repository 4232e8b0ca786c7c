package com.pelbetra.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.content.res.AppCompatResources;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Draws the drawable, vector ones included, into a bitmap of its intrinsic size.
     */
    public static Bitmap getBitmap(Context context, @DrawableRes int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Emits a JPEG copy in the cache directory whose longer side is maxDimension. An image that is
     * already small enough is emitted as it is. Work happens on the subscribing thread.
     */
    public static Observable<File> createScaledImageFile(Context context, File file, int maxDimension) {
        return Observable.fromCallable(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int longerSide = Math.max(bounds.outWidth, bounds.outHeight);
            if (longerSide <= maxDimension) return file;

            // Decodes at the largest power-of-two reduction that still leaves at least maxDimension,
            // then scales exactly.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longerSide / (options.inSampleSize * 2) >= maxDimension) {
                options.inSampleSize *= 2;
            }
            Bitmap sampled = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            float scale = (float) maxDimension / Math.max(sampled.getWidth(), sampled.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(sampled,
                    Math.round(sampled.getWidth() * scale), Math.round(sampled.getHeight() * scale), true);

            File scaledFile = new File(context.getCacheDir(), "scaled_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream outputStream = new FileOutputStream(scaledFile)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            }
            return scaledFile;
        });
    }
}
