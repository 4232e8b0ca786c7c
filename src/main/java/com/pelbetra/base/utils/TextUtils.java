package com.pelbetra.base.utils;

/**
 * The checks of android.text.TextUtils that the app uses, in plain Java, with the same results.
 */
public final class TextUtils {
    private TextUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when every character is a digit, so also for "". A null string throws.
     */
    public static boolean isDigitsOnly(CharSequence str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Null-safe comparison. Two nulls are equal.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        return a.toString().contentEquals(b);
    }
}
