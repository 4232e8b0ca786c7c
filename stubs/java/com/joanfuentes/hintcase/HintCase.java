// Stand-in for HintCase's com.joanfuentes.hintcase.HintCase (not served by the registry): a small
// working replacement. show() adds an overlay over the whole root view (the window's decor view):
// the background colour with the target's shape cut out, and the hint's content on top. A tap
// closes it (a tap on a clickable target also clicks the target) and calls the OnClosedListener.
package com.joanfuentes.hintcase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HintCase {

    private final View root;
    private View target;
    private Shape shape;
    private boolean targetClickable;
    private int backgroundColor = 0xCC000000;
    private ContentHolder contentHolder;
    private ContentHolderAnimator showAnimator;
    private ContentHolderAnimator hideAnimator;
    private OnClosedListener onClosedListener;
    private HintView hintView;

    public HintCase(View root) {
        this.root = root;
    }

    public HintCase setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public HintCase setHintBlock(ContentHolder contentHolder, ContentHolderAnimator showAnimator,
            ContentHolderAnimator hideAnimator) {
        this.contentHolder = contentHolder;
        this.showAnimator = showAnimator;
        this.hideAnimator = hideAnimator;
        return this;
    }

    public HintCase setTarget(View target, boolean isTargetClickable) {
        return setTarget(target, null, isTargetClickable);
    }

    public HintCase setTarget(View target, Shape shape, boolean isTargetClickable) {
        this.target = target;
        this.shape = shape;
        this.targetClickable = isTargetClickable;
        return this;
    }

    /**
     * The cut-out is drawn at once, without animation.
     */
    public HintCase setShapeAnimators(ShapeAnimator showAnimator, ShapeAnimator hideAnimator) {
        // Both shape animators are ignored in this stub, unlike HintCase, which runs them to
        // reveal and hide the cut-out around the target.
        return this;
    }

    public HintCase setOnClosedListener(OnClosedListener listener) {
        this.onClosedListener = listener;
        return this;
    }

    public void show() {
        if (hintView != null || !(root instanceof ViewGroup)) {
            return;
        }
        hintView = new HintView(root.getContext());
        if (contentHolder != null) {
            hintView.addView(contentHolder.getView(root.getContext(), this, hintView));
        }
        ((ViewGroup) root).addView(hintView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showAnimator != null) {
            showAnimator.animate(hintView, () -> { });
        }
    }

    private void hide() {
        if (hintView == null) {
            return;
        }
        final View view = hintView;
        hintView = null;
        Runnable remove = () -> {
            ((ViewGroup) root).removeView(view);
            if (onClosedListener != null) {
                onClosedListener.onClosed();
            }
        };
        if (hideAnimator != null) {
            hideAnimator.animate(view, remove);
        } else {
            remove.run();
        }
    }

    private RectF targetBounds(View relativeTo) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        relativeTo.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private class HintView extends FrameLayout {

        private float upX = Float.NaN;
        private float upY = Float.NaN;

        HintView(Context context) {
            super(context);
            setOnClickListener(v -> {
                boolean onTarget = target != null && targetClickable && targetBounds(this).contains(upX, upY);
                hide();
                if (onTarget) {
                    target.performClick();
                }
            });
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            canvas.save();
            if (target != null && shape != null) {
                Path path = new Path();
                shape.addTo(path, targetBounds(this));
                canvas.clipPath(path, Region.Op.DIFFERENCE);
            }
            canvas.drawColor(backgroundColor);
            canvas.restore();
            super.dispatchDraw(canvas);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                upX = event.getX();
                upY = event.getY();
            }
            return super.onTouchEvent(event);
        }
    }
}
