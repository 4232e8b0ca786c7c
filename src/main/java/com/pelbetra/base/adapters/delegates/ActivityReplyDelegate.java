/*
 * Shows an activity-feed row for a reply: the original post as a card, the comment that was
 * replied to, and the reply itself. isDelegateForItem accepts only groups whose child activity key
 * is "reply.create", and onCreateViewHolder inflates the row. onBindViewHolder takes the three
 * posts from the item's child, child-parent and parent activities and fills the holder. The
 * community and listener given at construction are shared by every row this delegate binds.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.utils.ActivityDelegateUtils;
import com.pelbetra.base.utils.PostCardViewUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostCommentView;
import com.pelbetra.base.views.PostReplyView;

import java.util.List;

public class ActivityReplyDelegate extends AdapterDelegate<UserActivityGroup> {

  private Context context;
  private Community community;
  private PostCardView.OnInteractionListener listener;

  public ActivityReplyDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
    super(context);
    this.context = context;
    this.community = community;
    this.listener = listener;
  }

  @Override public boolean isDelegateForItem(UserActivityGroup item, int position, List<UserActivityGroup> items) {
    // The check uses the child activity's key, and the child is the reply, so only reply-creation
    // groups reach this delegate.
    return "reply.create".equals(item.getChildActivity().key);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = inflater.inflate(R.layout.adapter_activity_delegate_reply, parent, false);
    return new ActivityReplyViewHolder(view);
  }

  @Override public void onBindViewHolder(UserActivityGroup item, int pos, RecyclerView.ViewHolder viewHolder) {
    ActivityReplyViewHolder holder = (ActivityReplyViewHolder) viewHolder;

    Activity replyActivity = item.getChildActivity();
    // Each activity holds its author as owner and its post as trackable. The owner is copied onto
    // the post's user field before the post is shown, which changes the model objects inside the
    // item itself.
    User user = (User) replyActivity.owner;
    Post reply = (Post) replyActivity.trackable;
    reply.user = user;

    Activity commentActivity = item.getChildParentActivity();
    User commentUser = (User) commentActivity.owner;
    Post comment = (Post) commentActivity.trackable;
    comment.user = commentUser;

    Activity postActivity = item.getParentActivity();
    // For the parent activity the post is read from recipient, not from trackable.
    Post post = (Post) postActivity.recipient;
    User postUser = (User) postActivity.owner;
    post.user = postUser;

    PostCardView view = PostCardViewUtils.getCardViewForPost(context, post, community, false, listener);

    holder.repliedText.setText(
        ActivityDelegateUtils.stylizeVerifiedName(
            user.getName(),
            context.getString(R.string.delegate_activity_reply_replied, user.getName()),
            community.getAccentColor()));

    // The holder may be reused for another item, so the old card is removed before the new one is
    // added. Without this, cards would stack up in the frame.
    holder.postFrame.removeAllViews();
    holder.postFrame.addView(view);
    // Interaction is disabled before setup, so the comment and the reply are shown read-only
    // inside this row.
    holder.commentView.setInteractionEnabled(false);
    holder.commentView.setup(comment, community, listener);
    holder.replyView.setInteractionEnabled(false);
    holder.replyView.setup(reply, community, listener);

    // One impression is logged for each of the three posts, each tied to the view that displays
    // it.
    AnalyticsUtils.logImpressionHC(holder.postFrame, post);
    AnalyticsUtils.logImpressionHC(holder.commentView, comment);
    AnalyticsUtils.logImpressionHC(holder.replyView, reply);
  }

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {

  }

  @Override public void onDestroy() {

  }

  static class ActivityReplyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.adapter_activity_delegate_reply_text) TextView repliedText;
    @BindView(R.id.adapter_activity_delegate_reply_post_frame) FrameLayout postFrame;
    @BindView(R.id.adapter_activity_delegate_reply_comment) PostCommentView commentView;
    @BindView(R.id.adapter_activity_delegate_reply_reply) PostReplyView replyView;

    public ActivityReplyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
