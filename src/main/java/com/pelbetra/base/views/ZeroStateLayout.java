/*
 * Stacks a recycler view and a message text view and decides when the message shows. The
 * constructor inflates the layout, binds both children and applies styled attributes for text,
 * colour, size, threshold, gravity and paddings. While attached, a global layout listener compares
 * the adapter's item count with the threshold after each layout pass. drawEmpty sets the message
 * and its visibility directly, but the next layout pass can change that visibility again.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.utils.AndroidUtils;

/**
 * Zero state is used to determine whether the recyclerview should be used or a text view is to be displayed showing
 * no data or current state
 */

public class ZeroStateLayout extends RelativeLayout {
    //default text color if none has been set
    private int textColor = 0;

    //default recycler view item count threshold at or below which the empty text is shown
    private int recyclerViewChildThreshold= 0;

    //default text size
    private int textSize = AndroidUtils.dpToPx(14);

    @BindView(R.id.zero_state_layout_text)
    protected TextView textView;
    /**
     * Fallback message, used when drawEmpty receives a null text.
     */
    private String zeroText;

    @BindView(R.id.zero_state_layout_recycler)
    protected EndlessRecyclerView recyclerView;

    /**
     * Stored as one instance so the same listener object can be removed on detach.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::setZeroOnListenerChange;

    public ZeroStateLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZeroStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZeroStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflate = LayoutInflater.from(context);
        // Attaching to this view lets binding search the inflated children.
        View appView = inflate.inflate(R.layout.layout_zero_state, this, true);
        ButterKnife.bind(this, appView);

        // The message starts hidden until a layout pass or drawEmpty shows it.
        textView.setVisibility(GONE);
        // The 0 default is replaced by the layout's own text colour, so an unset attribute keeps
        // the layout's colour.
        textColor = textView.getCurrentTextColor();

        zeroText = context.getString(R.string.default_zero_screen_text);

        // attributes are read by their index in the ZeroStateLayout styleable
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZeroStateLayout, 0, 0);
        try {
            if (array.hasValue(3))
                zeroText = array.getString(3);

            // The colour attribute is read as a string and parsed; parseColor throws
            // IllegalArgumentException for an unknown format.
            if (array.hasValue(1))
                textColor = Color.parseColor(array.getString(1));

            // Read in pixels, matching the pixel unit used when it is applied below.
            if (array.hasValue(6))
                textSize = array.getDimensionPixelOffset(6, textSize);

            if (array.hasValue(2))
                recyclerViewChildThreshold = array.getInteger(2, 0);

            if (array.hasValue(4))
                textView.setGravity(array.getInteger(4, 0));

            if (array.hasValue(5)) {
                // Only the top padding comes from the attribute; left, right and bottom are copied
                // from this layout's own padding.
                textView.setPadding(getPaddingLeft(), array.getDimensionPixelOffset(5, 0), getPaddingRight(), getPaddingBottom());
            }

            if (array.hasValue(0)) {
                // Sets only the recycler's bottom padding, keeping its bottom padding when no
                // value resolves.
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), array.getDimensionPixelOffset(0, recyclerView.getPaddingBottom()));
            }

        } finally {
            // Recycling in finally returns the TypedArray even when parsing throws.
            array.recycle();
        }

        textView.setText(zeroText);
        textView.setTextColor(textColor);
        // A size of zero or less leaves the layout's text size as it is.
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener stops layout callbacks to a detached view.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Only the field changes; the view in the layout is not replaced.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public EndlessRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(EndlessRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setRecyclerViewChildThreshold(int recyclerViewChildThreshold) {
        this.recyclerViewChildThreshold = recyclerViewChildThreshold;
    }

    public void drawEmpty(boolean isEmpty, @Nullable String text) {
        textView.setText(text == null ? zeroText : text);
        textView.setVisibility(isEmpty ? VISIBLE : GONE);
        // Raises the message above the recycler so it is drawn on top.
        textView.bringToFront();
    }

    /**
     * Example with threshold 2: count 0 or 2 shows the message, count 1 leaves visibility as it
     * was, and count 3 hides it. With no adapter the message is hidden. At the default threshold
     * 0, only an empty list shows it.
     */
    protected void setZeroOnListenerChange() {
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() <= recyclerViewChildThreshold) {
            if (recyclerView.getAdapter().getItemCount() == 0 || recyclerView.getAdapter().getItemCount() == recyclerViewChildThreshold) {
                textView.setVisibility(VISIBLE);
            }
        } else {
            textView.setVisibility(GONE);
        }
    }
}
