package com.pelbetra.base.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkUtils {
    private LinkUtils() {
    }

    /**
     * A clickable span drawn in the group's color ("#rrggbb"), without underline. The text needs
     * LinkMovementMethod to receive taps.
     */
    public static ClickableSpan groupLink(String color, @NonNull View.OnClickListener listener) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor(color));
                paint.setUnderlineText(false);
            }
        };
    }
}
