/*
 * Renders a "comment.create" activity group as a row with three parts: a styled sentence saying
 * who commented, a card for the post that was commented on, and the comment itself. The bind takes
 * the comment and its author from the group's child activity, and the commented post and its
 * author from the parent activity. Each author is attached to its post before any view is built.
 * The post card is rebuilt and swapped into the frame on every bind. The comment view is reused
 * and set up with interaction turned off. Both views log an impression.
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

import java.util.List;

public class ActivityCommentDelegate extends AdapterDelegate<UserActivityGroup> {
    private Community community;
    private Context context;
    private PostCardView.OnInteractionListener listener;

    public ActivityCommentDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(UserActivityGroup item, int itemPosition, List<UserActivityGroup> items) {
        // Matches only an exact key. A null key gives false rather than throwing, but a group with
        // no child activity would throw here.
        return "comment.create".equals(item.getChildActivity().key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without attaching, because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.adapter_activity_delegate_comment, parent, false);
        return new ActivityCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityGroup item, int itemPosition, RecyclerView.ViewHolder holder) {
        ActivityCommentViewHolder h = ((ActivityCommentViewHolder) holder);

        Activity childActivity = item.getChildActivity();
        // The comment is itself a Post, held as the activity's trackable. Its author comes from
        // the activity owner and is written onto the shared model object.
        User user = (User) childActivity.owner;
        Post childPost = (Post) childActivity.trackable;
        childPost.user = user;

        Activity parentActivity = item.getParentActivity();
        // The parent activity's recipient is the post that was commented on, and its owner is that
        // post's author.
        Post post = (Post) parentActivity.recipient;
        post.user = (User) parentActivity.owner;

        PostCardView cardView = PostCardViewUtils.getCardViewForPost(context, post, community, false, listener);

        // The commenter's name is passed on its own and also inside the formatted sentence,
        // together with the community accent colour.
        h.repliedText.setText(ActivityDelegateUtils.stylizeVerifiedName(user.getName(),
                                                                        context.getString(R.string.delegate_activity_comment_commented, user.getName()),
                                                                        community.getAccentColor()));
        // Clearing the frame first keeps a recycled holder from stacking the previous row's card
        // under the new one.
        h.postFrame.removeAllViews();
        h.postFrame.addView(cardView);
        // Interaction is switched off before setup, so the comment shows as a read-only preview
        // inside the row.
        h.commentView.setInteractionEnabled(false);
        h.commentView.setup(childPost, community, listener);
        AnalyticsUtils.logImpressionHC(h.postFrame, post);
        AnalyticsUtils.logImpressionHC(h.commentView, childPost);
    }

    /**
     * Nothing is released here. The old card stays in the frame until the next bind replaces it.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * The fields are filled by ButterKnife in the constructor. They must keep the names and ids
     * that the matching ViewBinding class assigns.
     */
    static class ActivityCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_activity_delegate_comment_text)
        TextView repliedText;
        @BindView(R.id.adapter_activity_delegate_comment_post_frame)
        FrameLayout postFrame;
        @BindView(R.id.adapter_activity_delegate_comment_comment)
        PostCommentView commentView;

        public ActivityCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
