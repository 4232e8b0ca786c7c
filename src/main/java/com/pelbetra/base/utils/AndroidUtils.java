package com.pelbetra.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public final class AndroidUtils {
    private AndroidUtils() {
    }

    /**
     * True while the fragment is added and has its view, so its views can be animated.
     */
    public static boolean canAnimate(@Nullable Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getView() != null;
    }

    /**
     * True when the device runs the given API level or later.
     */
    public static boolean canTarget(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static ColorStateList colorStateList(@ColorInt int color) {
        return ColorStateList.valueOf(color);
    }

    /**
     * Full color while the field has focus, half transparent otherwise.
     */
    public static ColorStateList editTextColorStateList(@ColorInt int color) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_focused}, new int[]{}},
                new int[]{color, ColorUtils.setAlphaComponent(color, 128)});
    }

    /**
     * Uses the system display density, so no Context is needed. The result is rounded.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static Locale getLocale(Context context) {
        if (canTarget(Build.VERSION_CODES.N)) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Focuses the view and opens the keyboard for it. A null view, such as a missing current
     * focus, is ignored.
     */
    public static void showKeyboard(@Nullable View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
