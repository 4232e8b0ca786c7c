/*
 * Abstract card that fills in a post layout whose views subclasses supply through the abstract
 * getters. setup stores the community and listener first, then configures in turn the processing
 * indicator, featured tag, user header, URL preview and action row, each of which reads those
 * stored fields. setup does not touch the divider; setupDivider must be called once the text
 * view's visibility is settled.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public abstract class PostCardView extends FrameLayout {

    private OnInteractionListener listener;

    private Community community;

    public PostCardView(Context context) {
        this(context, null);
    }

    public PostCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside this constructor, before any subclass field initializers have run, so
        // subclass implementations cannot yet rely on their own initialized fields.
        init();
    }

    abstract void init();

    public void setup(Post post, Community community, OnInteractionListener listener) {
        this.community = community;
        // Both fields must be set before the setup calls below, which read them.
        this.listener = listener;

        setupProcessingView(post);
        setupFeaturedView(post);
        setupUserView(post);
        setupUrlView(post);
        setupActionView(post);
    }

    public void setupProcessingView(Post post) {
        // The processing view stays visible until the post's media is ready.
        getProcessingView().setVisibility(post.getMediaReady() ? GONE : VISIBLE);
    }

    public void setupFeaturedView(Post post) {
        getFeaturedTag().setVisibility(post.featured ? VISIBLE : GONE);
        // SRC_IN repaints the tag background's shape in the community accent color.
        getFeaturedTag().getBackground().setColorFilter(community.getAccentColor(), PorterDuff.Mode.SRC_IN);
        getFeaturedTag().setOnClickListener(v -> HoneyToast.makeText(this, R.string.toast_featured)
                .withBackgroundColor(community.getAccentColor())
                .withGravity(Gravity.CENTER)
                .withShadow(true)
                .show());
        getFeaturedImage().setColorFilter(Color.WHITE);
    }

    public void setupUserView(Post post) {
        getUserView().setUser(post.user);
        getUserView().setCommunity(community);
        getUserView().setDescriptionText(post);
        getUserView().setOnInteractionListener(this.listener);
        // The click lambda reads the listener field at tap time, so a later setup call redirects
        // it.
        getUserView().setOnClickListener(v -> listener.onContentClicked(post, v));
    }

    public void setupUrlView(Post post) {
        getPostUrlView().useUrlClickListener(true);
        getPostUrlView().setPost(post);
    }

    public void setupDivider() {
        // The divider copies the text view's visibility, so it disappears together with an empty
        // post text.
        getDivider().setVisibility(getPostTextView().getVisibility());
        getDivider().requestLayout();
    }

    public void setupActionView(Post post) {
        // Order matters: PostActionView reads the community's sharing setting in setPost and reads
        // the post in setOnInteractionListener.
        getActionView().setCommunity(community);
        getActionView().setPost(post);
        getActionView().setOnInteractionListener(this.listener);
    }

    public abstract View getProcessingView();

    public abstract View getFeaturedTag();

    public abstract AppCompatImageView getFeaturedImage();

    public abstract PostUserView getUserView();

    public abstract PostTextView getPostTextView();

    public abstract PostUrlView getPostUrlView();

    public abstract View getDivider();

    public abstract PostActionView getActionView();

    /**
     * Single listener covering the user header, the action row, text links and taps on the card
     * content.
     */
    public interface OnInteractionListener extends PostUserView.OnInteractionListener, PostActionView.OnInteractionListener, LinkedTextView.OnInteractionListener {
        void onContentClicked(Post post, View view);
    }

}
