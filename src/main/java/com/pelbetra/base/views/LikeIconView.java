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

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Asset;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.HumanNumbers;

/**
 * Like icon with the post's like count. The icon likes, the count opens the likers. setCommunity
 * must come before setPost, because the icon's tint reads the accent colour.
 */
public class LikeIconView extends LinearLayout implements AccentableView {

    @BindView(R.id.view_like_icon_image)
    AppCompatImageView icon;
    @BindView(R.id.view_like_icon_count)
    TextView count;

    private int accentColor;
    private boolean liked;
    private int likesCount;

    public LikeIconView(Context context) {
        this(context, null);
    }

    public LikeIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_like_icon, this));
    }

    public void setPost(Post post) {
        liked = post.hasUserLike();
        likesCount = post.likesCount;
        draw();
    }

    /**
     * A community with a like_icon asset shows that image in place of the default icon.
     */
    @Override
    public void setCommunity(Community community) {
        accentColor = community.getAccentColor();
        MediaAsset asset = community.getAsset(Asset.LIKE_ICON);
        if (asset != null) {
            Glide.with(getContext()).load(asset.getStandardResolution()).into(icon);
        }
    }

    public void setOnLikeCLickListener(OnClickListener listener) {
        icon.setOnClickListener(listener);
    }

    public void setOnLikesClickListener(OnClickListener listener) {
        count.setOnClickListener(listener);
    }

    /**
     * Shows the like flipped at once, before the server answers. The post itself is left as it
     * is; its update arrives later through setPost.
     */
    public void toggleLike() {
        liked = !liked;
        likesCount += liked ? 1 : -1;
        draw();
    }

    private void draw() {
        count.setText(HumanNumbers.format(likesCount));
        icon.setColorFilter(liked ? accentColor : ContextCompat.getColor(getContext(), R.color.post_detail_gray));
    }
}
