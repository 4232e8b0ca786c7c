/*
 * Row of post actions: comment count, like, share, overflow menu, and a reply label that takes the
 * comment icon's place on replies. Callers must call setCommunity before setPost, because setPost
 * reads the community's sharing setting. setPost must come before setOnInteractionListener, which
 * reads the post to decide where taps go. For a post that is not actionable, comment, reply, share
 * and menu taps go to a permissions listener instead of the caller's, while like taps always reach
 * the caller.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.listeners.PostPermissionsInteractionListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.ViewUtils;

public class PostActionView extends RelativeLayout implements AccentableView {

    @BindView(R.id.view_post_action_comment_icon)
    CommentIconView commentIcon;
    @BindView(R.id.view_post_action_like_icon)
    LikeIconView likeIcon;
    @BindView(R.id.view_post_action_share)
    AppCompatImageButton shareButton;
    @BindView(R.id.view_post_action_menu)
    AppCompatImageButton menuButton;
    @BindView(R.id.view_post_action_reply)
    TextView replyText;

    private Post post;
    /**
     * Copied from the community in setCommunity. It is false until then, which keeps the share
     * button hidden.
     */
    private boolean socialSharing;

    public PostActionView(Context context) {
        this(context, null);
    }

    public PostActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout and returns this view, so
        // ButterKnife binds against it.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_post_action, this));
    }

    public void setPost(Post post) {
        // The share button shows only for root posts in a community that allows social sharing,
        // using the value socialSharing holds at this moment.
        this.post = post;
        // Set comments
        commentIcon.setPost(post);
        // Set likes
        likeIcon.setPost(post);
        // Set menu icon tint
        menuButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.post_detail_gray));
        // Show or hide share button
        shareButton.setVisibility(post.isRoot() && socialSharing ? VISIBLE : GONE);
    }

    @Override
    public void setCommunity(Community community) {
        commentIcon.setCommunity(community);
        likeIcon.setCommunity(community);
        // Save community share setting
        socialSharing = community.getSocialSharing();
    }

    /**
     * Needs setPost first. For a post that is not actionable, the replacement listener is built
     * from the post's first group id, so the group list must not be empty then. Like and
     * likes-list clicks always use listener directly and skip the replacement.
     */
    public void setOnInteractionListener(OnInteractionListener listener) {
        // Replace allowed listener with non allowed listener if permissions denied
        OnInteractionListener interactionListener = post.isActionable() ? listener : new PostPermissionsInteractionListener(getContext(), post.getGroupIds().get(0));
        // Register comment icon click listener
        commentIcon.setOnClickListener(v -> interactionListener.onCommentClicked(post, v, true));
        // Register reply click listener
        ViewUtils.expandTouchArea(getContext(), replyText);
        // The reply label passes viewComments as false, while the comment icon passes true.
        replyText.setOnClickListener(v -> interactionListener.onCommentClicked(post, v, false));
        // Register like icon click listener
        likeIcon.setOnLikeCLickListener(v -> listener.onLiked(post, likeIcon));
        // Register like likes click listener
        likeIcon.setOnLikesClickListener(v -> listener.onLikesClicked(post));
        // Register share click listener
        ViewUtils.expandTouchArea(getContext(), shareButton);
        shareButton.setOnClickListener(v -> interactionListener.onShareClicked(post));
        // Register menu click listener
        ViewUtils.expandTouchArea(getContext(), menuButton);
        menuButton.setOnClickListener(v -> interactionListener.onMenuClicked(post));
    }

    public void setReply(boolean isReply) {
        // Exactly one of the comment icon and the reply label is visible.
        commentIcon.setVisibility(isReply ? GONE : VISIBLE);
        replyText.setVisibility(isReply ? VISIBLE : GONE);
    }

    public interface OnInteractionListener {
        void onCommentClicked(Post post, View view, boolean viewComments);

        void onLiked(Post post, View view);

        void onLikesClicked(Post post);

        void onShareClicked(Post post);

        void onMenuClicked(Post post);
    }
}
