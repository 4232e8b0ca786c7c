package com.pelbetra.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.pelbetra.base.views.UiUtils;

public final class ViewUtils {
    private static final float TOUCH_EXTRA_DP = 12f;

    private ViewUtils() {
    }

    /**
     * Lets the parent pass touches within 12dp around the view to the view. Set after layout;
     * a parent has one touch delegate, so the last call for its children wins.
     */
    public static void expandTouchArea(Context context, View view) {
        int extra = UiUtils.getSizeInDp(context, TOUCH_EXTRA_DP);
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect area = new Rect();
            view.getHitRect(area);
            area.inset(-extra, -extra);
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }
}
