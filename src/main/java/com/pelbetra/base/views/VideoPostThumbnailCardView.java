/*
 * Shows a video post as a card with a thumbnail instead of a player. init inflates the thumbnail
 * layout and binds the annotated children. setup fills text and thumbnail from the post and
 * community and forwards taps on either to the listener's onContentClicked. The getters let
 * PostCardView reach the bound children.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class VideoPostThumbnailCardView extends com.pelbetra.base.views.PostCardView {
    @BindView(R.id.view_post_card_lower_divider)
    View divider;

    @BindView(R.id.view_video_post_thumb_card_processing)
    View processingView;

    @BindView(R.id.featured_tag)
    RelativeLayout featuredTag;

    @BindView(R.id.featured_image)
    AppCompatImageView featuredImage;

    @BindView(R.id.view_video_post_thumb_card_text)
    com.pelbetra.base.views.PostTextView postTextView;

    @BindView(R.id.view_video_post_thumb_card_url)
    com.pelbetra.base.views.PostUrlView postUrlView;

    /**
     * The field keeps the name postVideoView but holds a PostVideoThumbnailView, not a player.
     */
    @BindView(R.id.view_video_post_thumb_card_video_view)
    com.pelbetra.base.views.PostVideoThumbnailView postVideoView;

    @BindView(R.id.view_video_post_thumb_card_user_view)
    com.pelbetra.base.views.PostUserView userView;

    @BindView(R.id.view_video_post_thumb_card_action_view)
    com.pelbetra.base.views.PostActionView actionView;

    public VideoPostThumbnailCardView(Context context) {
        super(context);
    }

    public VideoPostThumbnailCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPostThumbnailCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void init() {
        // Inflating into this view makes it the root that binding searches for the ids below.
        View root = inflate(getContext(), R.layout.view_post_video_thumb_card, this);
        ButterKnife.bind(this, root);
    }

    @Override
    public void setup(Post post, Community community, PostCardView.OnInteractionListener listener) {
        // Common card setup runs before the thumbnail-specific children are filled.
        super.setup(post, community, listener);

        getPostTextView().setup(community, post);
        getPostTextView().setTextInteractionListener(listener);
        getPostTextView().setContentClickListener(v -> {
            // A null listener is allowed; taps then have no effect.
            if (listener != null) {
                listener.onContentClicked(post, v);
            }
        });

        getPostVideoView().setup(community, post);
        // Tapping the thumbnail reports the same content click as tapping the text.
        getPostVideoView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClicked(post, v);
            }
        });

        // The divider is set up only after the children have content.
        setupDivider();
    }

    @Override
    public View getProcessingView() {
        return processingView;
    }

    @Override
    public RelativeLayout getFeaturedTag() {
        return featuredTag;
    }

    @Override
    public AppCompatImageView getFeaturedImage() {
        return featuredImage;
    }

    @Override
    public PostUserView getUserView() {
        return userView;
    }

    @Override
    public com.pelbetra.base.views.PostTextView getPostTextView() {
        return postTextView;
    }

    @Override
    public com.pelbetra.base.views.PostUrlView getPostUrlView() {
        return postUrlView;
    }

    @Override
    public View getDivider() {
        return divider;
    }

    @Override
    public PostActionView getActionView() {
        return actionView;
    }

    /**
     * Returns the thumbnail type, so callers need this concrete class rather than PostCardView.
     */
    public com.pelbetra.base.views.PostVideoThumbnailView getPostVideoView() {
        return postVideoView;
    }
}
