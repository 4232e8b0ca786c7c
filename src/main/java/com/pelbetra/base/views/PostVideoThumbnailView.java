/*
 * Shows a video post as a still thumbnail rather than a player. When a post is set, the base class
 * lays out the media, and this class applies live styling. It then loads the thumbnail image with
 * Glide into the bound image view and picks which of two overlay buttons to show. Sizing requests
 * from the base class are applied to the thumbnail view only.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.ColorUtils;

public class PostVideoThumbnailView extends AbstractVideoPostView {

    @BindView(R.id.view_post_video_thumbnail_play_button)
    protected AppCompatImageView buttonPlay;

    @BindView(R.id.view_post_video_thumbnail_comments_button)
    protected AppCompatImageView buttonPlayChild;

    @BindView(R.id.view_post_video_thumbnail_thumb)
    protected AppCompatImageView thumbnail;

    @BindView(R.id.view_post_video_thumbnail_live_badge)
    protected LiveBadgeView liveBadge;

    public PostVideoThumbnailView(Context context, Community community, Post post) {
        super(context, community, post);
    }

    public PostVideoThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostVideoThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPost(Post post) {
        super.setPost(post);
        if (post != null) {
            layoutMedia(post);
            layoutLive(post);
            // The load is asynchronous; until the image arrives, the background colour chosen in
            // layoutLive shows through, and the cross-fade then blends the image over it.
            Glide.with(getContext())
                    .load(post.getMedia().getThumbnail())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(thumbnail);
            buttonPlay.setVisibility(post.isRoot() ? View.VISIBLE : View.GONE);
            buttonPlayChild.setVisibility(post.isRoot() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void layoutLive(Post post) {
        liveBadge.setPost(post);
        thumbnail.setBackgroundColor(post.isLive() ?
                ColorUtils.darkenColor(community.getAccentColor(), 0.5f) :
                ContextCompat.getColor(getContext(), R.color.background_media_filler));
    }

    @Override
    protected void setContentViewMinimumSize(int minWidth, int minHeight) {
        ViewGroup.LayoutParams lp = thumbnail.getLayoutParams();
        lp.height = minHeight;
        lp.width = minWidth;
        thumbnail.setLayoutParams(lp);
    }

    @Override
    int getLayoutResource() {
        return R.layout.view_post_video_thumbanil;
    }
}
