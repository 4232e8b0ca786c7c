package com.pelbetra.base.utils;

import android.view.View;

/**
 * Fades that also slide the view by its own height. The views stay laid out, so visibility is
 * read from their alpha.
 */
public final class AnimUtils {
    private static final long DURATION = 200;

    private AnimUtils() {
    }

    public static void fadeViewInFromTop(View view) {
        fadeIn(view, -view.getHeight());
    }

    public static void fadeViewInFromBelow(View view) {
        fadeIn(view, view.getHeight());
    }

    public static void fadeViewOutToTop(View view) {
        animate(view, 0f, -view.getHeight());
    }

    public static void fadeViewOutToBottom(View view) {
        animate(view, 0f, view.getHeight());
    }

    /**
     * A hidden view starts from the given offset; a visible one only settles back in place.
     */
    private static void fadeIn(View view, float fromTranslationY) {
        if (view.getAlpha() == 0f) view.setTranslationY(fromTranslationY);
        animate(view, 1f, 0f);
    }

    private static void animate(View view, float alpha, float translationY) {
        view.animate()
                .alpha(alpha)
                .translationY(translationY)
                .setDuration(DURATION)
                .start();
    }
}
