/*
 * Badge that marks live posts: red while streaming, gray otherwise, and shown only on live root
 * posts. The constructor inflates the badge layout into this view and binds the text view with
 * ButterKnife, so badgeText is ready before setPost or setSmall are called.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.DrawableUtils;

public class LiveBadgeView extends LinearLayout {

    @BindView(R.id.view_live_badge_text)
    protected AppCompatTextView badgeText;

    private static final int FONT_SMALL_SP = 10;
    private static final int FONT_LARGE_SP = 16;
    private static final int RADIUS = 5;

    public LiveBadgeView(Context context) {
        this(context, null);
    }

    public LiveBadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_live_badge, this, true);
        ButterKnife.bind(this, this);
    }

    public void setPost(Post item) {
        // The background is set only for live posts; every other post hides the badge below.
        if (item.isLive()) {
            GradientDrawable background = DrawableUtils.getShape(RADIUS, item.isStreaming() ? Color.RED : Color.GRAY);
            badgeText.setBackgroundDrawable(background);
        }
        setVisibility(item.isRoot() && item.isLive() ? View.VISIBLE : View.GONE);
        // Resets the text to the large size on every bind, so a caller that wants the small size
        // must call setSmall(true) after setPost.
        setSmall(false);
    }

    public void setSmall(boolean isSmall) {
        // TextView.setTextSize with a single number uses sp units.
        badgeText.setTextSize(isSmall ? FONT_SMALL_SP : FONT_LARGE_SP);
    }
}
