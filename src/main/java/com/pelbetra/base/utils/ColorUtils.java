package com.pelbetra.base.utils;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public final class ColorUtils {
    /**
     * Brightness factor of darkenColor(int).
     */
    private static final float DARKEN_FACTOR = 0.8f;

    private ColorUtils() {
    }

    @ColorInt
    public static int darkenColor(@ColorInt int color) {
        return darkenColor(color, DARKEN_FACTOR);
    }

    /**
     * Scales the brightness (HSV value) by factor and keeps the alpha, e.g. 0.5 halves it.
     */
    @ColorInt
    public static int darkenColor(@ColorInt int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * White on dark colors, black on light ones.
     */
    @ColorInt
    public static int getTextColorForBackground(@ColorInt int color) {
        return isColorDark(color) ? Color.WHITE : Color.BLACK;
    }

    /**
     * Dark means a relative luminance below one half.
     */
    public static boolean isColorDark(@ColorInt int color) {
        return android.support.v4.graphics.ColorUtils.calculateLuminance(color) < 0.5;
    }

    /**
     * Replaces the alpha with a value from 0 to 255.
     */
    @ColorInt
    public static int setAlphaComponent(@ColorInt int color, int alpha) {
        return android.support.v4.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
