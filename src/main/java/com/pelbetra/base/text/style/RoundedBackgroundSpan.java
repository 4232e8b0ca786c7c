/*
 * Replaces a run of text with a pill-shaped badge. getSize reserves the measured text width plus
 * one text size of padding. draw fills a rounded rectangle of that width over the full line
 * height, then draws the text inset by half the text size.
 */
package com.pelbetra.base.text.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded badge of backgroundColor.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;

    public RoundedBackgroundSpan(@ColorInt int backgroundColor, @ColorInt int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Half a text height of padding on either side.
        return Math.round(paint.measureText(text, start, end) + paint.getTextSize());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // A corner radius of half the line height makes both ends fully round; for example, top 0
        // and bottom 40 give a radius of 20.
        float radius = (bottom - top) / 2f;
        RectF rect = new RectF(x, top, x + getSize(paint, text, start, end, null), bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The x inset matches the left half of the padding added in getSize; for example, a text
        // size of 32 starts the text 16 pixels in.
        canvas.drawText(text, start, end, x + paint.getTextSize() / 2f, y, paint);
    }
}
