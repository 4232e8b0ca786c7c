/*
 * Card view for a post with an image. It inflates its own layout and binds the processing marker,
 * featured tag, user, text, URL, image, action and divider views, then returns them through
 * getters that override PostCardView's. setup first runs the inherited post setup, then wires the
 * text and image views to the post, and finally calls setupDivider.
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
import com.pelbetra.base.utils.IntentFactory;

public class ImagePostCardView extends PostCardView {
    /**
     * Fields are package-private so the binding class in this package can assign and clear them.
     */
    @BindView(R.id.view_image_post_card_processing) View processingView;

    @BindView(R.id.view_image_post_card_container) CardView cardContainer;
    @BindView(R.id.view_image_post_card_image_view) PostImageView postImageView;
    @BindView(R.id.featured_tag) RelativeLayout featuredTag;
    @BindView(R.id.featured_image) AppCompatImageView featuredImage;
    @BindView(R.id.view_image_post_card_user_view) PostUserView userView;
    @BindView(R.id.view_image_post_card_action_view) PostActionView actionView;
    @BindView(R.id.view_image_post_card_text) PostTextView postTextView;
    @BindView(R.id.view_image_post_card_url) PostUrlView postUrlView;
    @BindView(R.id.view_post_card_lower_divider) View divider;


    public ImagePostCardView(Context context) {
        super(context);
    }

    public ImagePostCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePostCardView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    /**
     * Inflates view_post_image_card into this card and binds the fields from it; the getters
     * return null until this has run.
     */
    @Override
    void init() {
        View view = inflate(getContext(),R.layout.view_post_image_card,this);
        ButterKnife.bind(this,view);
    }

    @Override
    public void setup(Post post, Community community, OnInteractionListener listener) {
        // The inherited setup runs first; the text and image setup below follow it.
        super.setup(post, community, listener);

        //setup post text
        getPostTextView().setup(community,post);
        // Text interactions go to the same listener. A content click reports the post and the
        // clicked view, but only when a listener is set.
        getPostTextView().setTextInteractionListener(listener);
        getPostTextView().setContentClickListener(view -> {
            if (listener != null) {
                listener.onContentClicked(post, view);
            }
        });

        //setup post image
        getPostImageView().setup(community,post);
        // A tap on the image opens the full-screen image screen directly, whether or not a
        // listener was passed.
        getPostImageView().setOnClickListener(v -> {
            getContext().startActivity(IntentFactory.fullscreenImage(getContext(),post));
        });

        //setup lower divider visibility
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
    public PostTextView getPostTextView() {
        return postTextView;
    }

    @Override
    public PostUrlView getPostUrlView() {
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
     * Not an override; only this card type exposes the image view and the card container.
     */
    public PostImageView getPostImageView() {
        return postImageView;
    }

    public CardView getCardContainer() { return cardContainer; }
}
