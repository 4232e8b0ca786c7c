/*
 * Shows one post's formatted comment count beside an icon tinted with the community accent when
 * the user has commented, gray otherwise; setCommunity only stores the colour that setPost reads.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.HumanNumbers;

/**
 * Comment icon with the post's comment count. setCommunity must come before setPost, because the
 * icon's tint reads the accent colour.
 */
public class CommentIconView extends LinearLayout implements AccentableView {

    @BindView(R.id.view_comment_icon_image)
    AppCompatImageView icon;
    @BindView(R.id.view_comment_icon_count)
    TextView count;

    /**
     * Stays 0 until setCommunity runs; as a colour int 0 is fully transparent.
     */
    private int accentColor;

    public CommentIconView(Context context) {
        // Every constructor ends in the three-argument one, so the layout is inflated and bound
        // exactly once.
        this(context, null);
    }

    public CommentIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate with this as root attaches the layout's children and returns this, so binding
        // looks the ids up among them.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_comment_icon, this));
    }

    /**
     * The icon takes the accent colour when the current user has commented.
     */
    public void setPost(Post post) {
        count.setText(HumanNumbers.format(post.descendantsCount));
        icon.setColorFilter(post.hasUserComment() ? accentColor : ContextCompat.getColor(getContext(), R.color.post_detail_gray));
    }

    @Override
    public void setCommunity(Community community) {
        accentColor = community.getAccentColor();
    }
}
