/*
 * Renders a "like.create" activity group as a styled "liked this" sentence above a card for the
 * liked post. The child activity supplies who liked. The parent activity supplies the liked post,
 * as its recipient, and the post's author, as its owner. The author is attached to the post before
 * the card is built, so the card carries it. A fresh card replaces whatever the frame held, and an
 * impression is logged for the frame and post.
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

import java.util.List;

public class ActivityLikeDelegate extends AdapterDelegate<UserActivityGroup> {
    private Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;

    public ActivityLikeDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(UserActivityGroup item, int itemPosition, List<UserActivityGroup> items) {
        // Matches only the exact key. A null key returns false, while a group with no child
        // activity throws.
        return "like.create".equals(item.getChildActivity().key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_activity_delegate_like, parent, false);
        return new ActivityLikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityGroup item, int itemPosition, RecyclerView.ViewHolder holder) {
        ActivityLikeViewHolder h = ((ActivityLikeViewHolder) holder);

        // The like is the child activity and the liked post sits in the parent. Swapping them
        // would show the wrong post or the wrong user.
        Activity likeActivity = item.getChildActivity();
        Activity postActivity = item.getParentActivity();
        Post post = (Post) postActivity.recipient;
        User postUser = (User) postActivity.owner;
        User likeUser = (User) likeActivity.owner;
        // Writes the author onto the shared Post model itself, not onto a copy made here.
        post.user = postUser;
        // A new card is built on every bind rather than reused from the holder.
        PostCardView cardView = PostCardViewUtils.getCardViewForPost(context, post, community, false, listener);

        h.likeText.setText(ActivityDelegateUtils.stylizeVerifiedName(likeUser.getName(),
                                                                     context.getString(R.string.delegate_activity_like_liked_this, likeUser.getName()),
                                                                     community.getAccentColor()));
        // Clearing first keeps a recycled row from showing the previous post's card alongside the
        // new one.
        h.postFrame.removeAllViews();
        h.postFrame.addView(cardView);
        AnalyticsUtils.logImpressionHC(h.postFrame, post);

    }

    /**
     * Nothing is released on recycle. The next bind replaces the card.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * ButterKnife fills the fields in the constructor, using the ids the matching binding class
     * looks up.
     */
    static class ActivityLikeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_activity_delegate_like_text)
        TextView likeText;
        @BindView(R.id.adapter_activity_delegate_like_post_frame)
        FrameLayout postFrame;

        public ActivityLikeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
