package com.pelbetra.base.views.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view whose content is clipped to a rounded shape: the corner radius is half the shorter
 * side, so a square view shows a circle. The background is drawn unclipped.
 */
public class AppCompatRoundedImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public AppCompatRoundedImageView(Context context) {
        this(context, null);
    }

    public AppCompatRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = Math.min(w, h) / 2f;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
