/*
 * Shows a video post as a card with an embedded player. init inflates the card layout into this
 * view and binds the annotated child fields, so those fields are null until it has run. setup
 * fills the text and video children from the post and community and sends their clicks to the
 * listener's onContentClicked. The getters hand the bound children to PostCardView through its
 * overridable hooks. setupVideoView attaches a player-specific listener separately from setup.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class VideoPostPlayerCardView extends com.pelbetra.base.views.PostCardView {
    @BindView(R.id.view_post_card_lower_divider)
    View divider;

    @BindView(R.id.view_video_post_player_card_processing)
    View processingView;

    @BindView(R.id.view_video_post_card_container)
    CardView cardContainer;

    @BindView(R.id.featured_tag)
    RelativeLayout featuredTag;

    @BindView(R.id.featured_image)
    AppCompatImageView featuredImage;

    @BindView(R.id.view_video_post_player_card_text)
    com.pelbetra.base.views.PostTextView postTextView;

    @BindView(R.id.view_video_post_card_url)
    com.pelbetra.base.views.PostUrlView postUrlView;

    @BindView(R.id.view_video_post_player_card_video_view)
    com.pelbetra.base.views.PostVideoView postVideoView;

    @BindView(R.id.view_video_post_player_card_user_view)
    com.pelbetra.base.views.PostUserView userView;

    @BindView(R.id.view_video_post_player_card_action_view)
    com.pelbetra.base.views.PostActionView actionView;

    public VideoPostPlayerCardView(Context context) {
        super(context);
    }

    public VideoPostPlayerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPostPlayerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void init() {
        // The layout is attached to this view, so the returned root is this view itself, and
        // binding searches it for every annotated id.
        View root = inflate(getContext(), R.layout.view_post_video_player_card, this);
        ButterKnife.bind(this, root);
    }

    @Override
    public void setup(Post post, Community community, OnInteractionListener listener) {
        // The shared card setup runs first; only the text and video children particular to this
        // card are filled afterwards.
        super.setup(post, community, listener);

        getPostTextView().setup(community, post);
        getPostTextView().setTextInteractionListener(listener);
        getPostTextView().setContentClickListener(v -> {
            // The listener may be null; clicks are then accepted but ignored.
            if (listener != null) {
                listener.onContentClicked(post, v);
            }
        });

        getPostVideoView().setup(community, post);

        // A tap on the video area is reported the same way as a tap on the text, with the same
        // post.
        getPostVideoView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onContentClicked(post, v);
            }
        });
        // The divider is configured last, after all children have their content.
        setupDivider();
    }

    /**
     * Sets the video view up again and attaches a player listener, but adds no click routing and
     * does not touch the text view, so it relies on setup for those.
     */
    public void setupVideoView(Post post, Community community, PostVideoView.OnInteractionListener listener) {
        getPostVideoView().setup(community, post);
        getPostVideoView().setOnInteractionListener(listener);
    }

    @Override
    public View getProcessingView() {
        return processingView;
    }

    @Override
    public View getFeaturedTag() {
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
    public com.pelbetra.base.views.PostActionView getActionView() {
        return actionView;
    }

    /**
     * Not an override: callers must hold this concrete type to reach the player view.
     */
    public com.pelbetra.base.views.PostVideoView getPostVideoView() {
        return postVideoView;
    }

    /**
     * Only this card exposes its outer CardView container.
     */
    public CardView getCardContainer() {
        return cardContainer;
    }
}
