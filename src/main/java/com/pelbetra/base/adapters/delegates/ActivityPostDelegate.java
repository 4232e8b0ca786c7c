/*
 * Renders a "post.create" activity group as a single card for the new post. Unlike the like and
 * comment rows, both the post and its author come from the child activity: the post is its
 * recipient and the author is its owner. The author is attached to the post before the card is
 * built. On each bind the frame is emptied and the freshly built card added, then an impression is
 * logged for the frame and post.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.utils.PostCardViewUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.PostCardView;

import java.util.List;

public class ActivityPostDelegate extends AdapterDelegate<UserActivityGroup> {
    private Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;

    public ActivityPostDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(UserActivityGroup item, int itemPosition, List<UserActivityGroup> items) {
        // Matches only the exact key. A null key gives false, while a missing child activity
        // throws.
        return "post.create".equals(item.getChildActivity().key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_activity_delegate_post, parent, false);
        return new ActivityPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityGroup item, int itemPosition, RecyclerView.ViewHolder holder) {
        ActivityPostViewHolder h = ((ActivityPostViewHolder) holder);
        // The new post is read from the child activity's recipient, and the cast assumes it is a
        // Post.
        Post post = (Post) item.getChildActivity().recipient;
        // The author is written onto the shared Post model so the card built next has it.
        post.user = (User) item.getChildActivity().owner;
        PostCardView cardView = PostCardViewUtils.getCardViewForPost(context, post, community, false, listener);
        // Removing the old card first stops a recycled row from holding two cards.
        h.postLayout.removeAllViews();
        h.postLayout.addView(cardView);
        AnalyticsUtils.logImpressionHC(h.postLayout, post);
    }

    /**
     * No cleanup on recycle. The next bind swaps the card.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * ButterKnife fills postLayout in the constructor through the matching binding class.
     */
    static class ActivityPostViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_activity_delegate_create_post_frame)
        FrameLayout postLayout;

        public ActivityPostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
