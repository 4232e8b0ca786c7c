/*
 * Card for a text post. It inflates its own layout, binds the child views to fields, and hands
 * them to the PostCardView base class through overridden getters. setup() first lets the base
 * class configure the shared parts, then wires the text view to the post, community and listener,
 * and finally arranges the divider.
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

public class TextPostCardView extends PostCardView {

    @BindView(R.id.view_text_post_card_processing)
    View processingView;

    @BindView(R.id.featured_tag)
    RelativeLayout featuredTag;
    @BindView(R.id.featured_image)
    AppCompatImageView featuredImage;


    @BindView(R.id.view_text_post_card_container)
    CardView cardContainer;

    @BindView(R.id.view_text_post_card_user_view)
    PostUserView userView;
    @BindView(R.id.view_text_post_card_text_view)
    PostTextView postTextView;
    @BindView(R.id.view_text_post_card_url)
    PostUrlView postUrlView;

    @BindView(R.id.view_post_card_lower_divider)
    View divider;

    @BindView(R.id.view_text_post_card_action_view)
    PostActionView actionView;

    public TextPostCardView(Context context) {
        super(context);
    }

    public TextPostCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPostCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding must follow inflation, because the annotated fields are looked up among the children
     * that inflate has just attached to this card.
     */
    @Override
    void init() {
        View view;

        view = inflate(getContext(), R.layout.view_post_text_card, this);

        ButterKnife.bind(this, view);
    }

    @Override
    public void setup(Post post, Community community, PostCardView.OnInteractionListener listener) {
        super.setup(post, community, listener);

        getPostTextView().setup(community, post);
        getPostTextView().setTextInteractionListener(listener);
        // The lambda captures this call's post and listener; with a null listener a tap on the
        // content does nothing, although the text view still receives that null as its text
        // interaction listener.
        getPostTextView().setContentClickListener(view -> {
            if (listener != null) listener.onContentClicked(post, view);
        });

        setupDivider();
    }

    /**
     * These getters return the fields bound in init(), so they return null until the views are
     * bound.
     */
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

    public CardView getCardContainer() {
        return cardContainer;
    }
}
