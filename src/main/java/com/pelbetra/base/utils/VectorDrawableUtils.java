/*
 * Inflates vector drawable resources through the support library's VectorDrawableCompat, using the
 * given context's resources and theme.
 */
package com.pelbetra.base.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.graphics.drawable.VectorDrawableCompat;

public final class VectorDrawableUtils {
    private VectorDrawableUtils() {
    }

    /**
     * Inflates a vector drawable resource on every API level.
     */
    public static VectorDrawableCompat generateVector(@DrawableRes int drawableId, Context context) {
        // The result is null when the resource cannot be read as a vector.
        return VectorDrawableCompat.create(context.getResources(), drawableId, context.getTheme());
    }
}
