package com.pelbetra.base.utils;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

public final class ActivityDelegateUtils {
    private ActivityDelegateUtils() {
    }

    /**
     * The sentence with the first occurrence of name in bold, followed by the verified star in the
     * accent color. A sentence without the name is returned unstyled.
     */
    public static CharSequence stylizeVerifiedName(String name, String text, @ColorInt int accentColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(name);
        if (start >= 0) {
            int end = start + name.length();
            builder.replace(start, end, StringUtils.appendStar(name, accentColor, true));
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
