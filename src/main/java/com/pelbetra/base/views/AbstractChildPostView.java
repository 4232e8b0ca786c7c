/*
 * Base view for a nested post: subclasses name the layout to inflate, the view binds its user,
 * action, text, URL, media and processing children, and setup fills them from a Post and
 * Community. The media is rebuilt on each setup call, choosing an image or video thumbnail view by
 * post type, and a tap on it opens full-screen media.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;

abstract public class AbstractChildPostView extends ConstraintLayout {

    @BindView(R.id.view_child_post_user_view)
    PostUserView userView;

    @BindView(R.id.view_child_post_action)
    PostActionView actionView;

    @BindView(R.id.view_child_post_content)
    FrameLayout contentView;

    @BindView(R.id.view_child_post_text)
    PostTextView textView;

    @BindView(R.id.view_child_post_url_view)
    PostUrlView urlView;

    @BindView(R.id.view_child_post_processing)
    View processingView;

    /**
     * constructors
     * @param context
     */
    public AbstractChildPostView(Context context) {
        // Every constructor ends in the three-argument one, so init runs once whichever is used.
        this(context, null);
    }

    public AbstractChildPostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractChildPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inits AbstractChildPostView
     */
    private void init() {
        // getLayoutResource is called while the superclass constructor runs, before a subclass's
        // own fields are initialised, so it should return a constant resource id; the layout is
        // inflated into this view and then bound.
        View view = inflate(getContext(), getLayoutResource(), this);
        ButterKnife.bind(this, view);
    }

    /**
     * Setups the elements
     * @param post Post
     * @param community Community
     * @param onInteractionListener an instance of OnInteractionListener
     */
    public void setup(final Post post, Community community, PostCardView.OnInteractionListener onInteractionListener) {

        userView.setUser(post.user);
        userView.setCommunity(community);
        userView.setOnInteractionListener(onInteractionListener);
        userView.setDescriptionText(post);

        actionView.setReply(true);
        actionView.setCommunity(community);
        actionView.setPost(post);
        actionView.setOnInteractionListener(onInteractionListener);

        textView.setFixedFont(16F);
        textView.setup(community, post);
        textView.setTextInteractionListener(onInteractionListener);
        // The listener is checked for null at click time, so with a null listener taps on the
        // content do nothing.
        textView.setContentClickListener((view -> {
            if (onInteractionListener != null) {
                onInteractionListener.onContentClicked(post, view);
            }
        }));

        urlView.useUrlClickListener(true);
        urlView.setPost(post);

        // Clearing first means a second setup call replaces the earlier post's media instead of
        // stacking another view beside it.
        if (contentView.getChildCount() > 0) {
            contentView.removeAllViews();
        }

        if (post.hasMedia()) {
            setupMedia(post, community);
        }

        // GONE rather than INVISIBLE, so the indicator takes no space when the media is not
        // processing.
        processingView.setVisibility(post.mediaProcessing ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles interaction
     * @param interactionEnabled boolean
     */
    public void setInteractionEnabled(boolean interactionEnabled) {
        actionView.setVisibility(interactionEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * @param post Post
     * @param community Community
     */
    private void setupMedia(final Post post, Community community) {
        AbstractMediaPostView contentView = null;

        // "image" gives PostImageView, "video" and "live" share PostVideoThumbnailView, and any
        // other type returns before a listener or view is added, leaving the container empty.
        switch (post.postType) {
            case "image":
                contentView = new PostImageView(getContext(), community, post);
                break;
            case "video":
            case "live":
                contentView = new PostVideoThumbnailView(getContext(), community, post);
                break;
            default: return;
        }

        contentView.setContentClickListener(view -> {
            Intent intent = IntentFactory.fullscreenMedia(getContext(), post);
            getContext().startActivity(intent);
        });
        // The local contentView shadows the field, so this.contentView is needed to reach the
        // FrameLayout container.
        this.contentView.addView(contentView);
    }

    /**
     * Fetches LayoutResource
     * @return layout resource
     */
    @LayoutRes
    abstract int getLayoutResource();
}
