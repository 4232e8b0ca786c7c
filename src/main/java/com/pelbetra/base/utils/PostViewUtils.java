package com.pelbetra.base.utils;

import android.graphics.Typeface;

/**
 * Text styling for posts. Short text posts are shown large, like a quote.
 */
public final class PostViewUtils {
    private static final int SHORT_TEXT_LENGTH = 100;
    private static final float TITLE_FONT_SIZE = 18f;
    private static final float SHORT_TEXT_FONT_SIZE = 22f;
    private static final float BODY_FONT_SIZE = 15f;

    private PostViewUtils() {
    }

    /**
     * In sp.
     */
    public static float getFontSize(boolean isTitle, boolean isText, String content) {
        if (isTitle) return TITLE_FONT_SIZE;
        return isShortText(isText, content) ? SHORT_TEXT_FONT_SIZE : BODY_FONT_SIZE;
    }

    /**
     * A Typeface style for setTypeface.
     */
    public static int getFontWeight(boolean isTitle) {
        return isTitle ? Typeface.BOLD : Typeface.NORMAL;
    }

    /**
     * Extra line spacing in pixels, a quarter of the font size.
     */
    public static float getLineHeight(boolean isTitle, boolean isText, String content) {
        return AndroidUtils.dpToPx(Math.round(getFontSize(isTitle, isText, content) / 4));
    }

    private static boolean isShortText(boolean isText, String content) {
        return isText && content != null && content.length() <= SHORT_TEXT_LENGTH;
    }
}
