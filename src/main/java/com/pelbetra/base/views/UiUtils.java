package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class UiUtils {

    /**
     * With applyTint false, any color filter is cleared, including one set elsewhere.
     */
    public static void applyTint(ImageView view, @ColorInt int tint, boolean applyTint) {
        if (applyTint) {
            view.setColorFilter(tint);
        } else {
            view.clearColorFilter();
        }
    }

    /**
     * Removes every existing child first, so parent ends up holding only child.
     */
    public static void setContentView(ViewGroup parent, View child) {
        parent.removeAllViews();
        parent.addView(child);
    }

    /**
     * ratio has the form "WxH" and height = width * H / W, truncated. For example, "16x9" at width
     * 1080 gives 607. A null ratio sets minimum height 0.
     */
    public static void layoutMedia(View media, String ratio, int width) {
        int height = 0;

        if (ratio != null) {
            String[] ratios = ratio.split("x");
            float flWidth = Float.parseFloat(ratios[0]);
            float flHeight = Float.parseFloat(ratios[1]);
            height = (int) (width * (flHeight / flWidth));
        }

        media.setMinimumHeight(height);
    }

    /**
     * Convert a size in dp to pixels
     *
     * @param context     Context
     * @param sizeInDp    value in dp
     * @return            int pixel
     */
    public static int getSizeInDp(Context context, float sizeInDp) {
        int pixels;

        // The pixel value is truncated toward zero: 1.5dp at density 1.5 is 2.25, which gives 2.
        pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDp, context.getResources().getDisplayMetrics());

        return pixels;
    }

    /**
     * Get a size from a dimension value
     *
     * @param context Context
     * @param pixels    int from dimens file
     * @return          int pixel
     */
    public static int getSizeInDp(Context context, @DimenRes int pixels) {
        // Returns the dimension resource in pixels, truncated to int.
        return (int) context.getResources().getDimension(pixels);
    }
}
