package com.pelbetra.base.utils;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /**
     * A filled rectangle with rounded corners; the radius is in dp.
     */
    public static GradientDrawable getShape(int radius, @ColorInt int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AndroidUtils.dpToPx(radius));
        shape.setColor(color);
        return shape;
    }
}
