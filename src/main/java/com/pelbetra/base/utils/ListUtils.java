package com.pelbetra.base.utils;

import android.support.annotation.Nullable;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Null for a null or empty list.
     */
    @Nullable
    public static <T> T first(@Nullable List<T> list) {
        return notEmpty(list) ? list.get(0) : null;
    }

    /**
     * Null for a null or empty list.
     */
    @Nullable
    public static <T> T last(@Nullable List<T> list) {
        return notEmpty(list) ? list.get(list.size() - 1) : null;
    }

    public static boolean notEmpty(@Nullable List<?> list) {
        return list != null && !list.isEmpty();
    }
}
