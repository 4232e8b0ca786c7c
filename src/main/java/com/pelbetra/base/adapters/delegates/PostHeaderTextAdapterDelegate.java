/*
 * Renders a root text post as the header card of a post screen. It holds on to the last bound
 * holder so the host can refresh the action view, show or hide the empty state, or animate the
 * card's corner radius. Each update checks for a bound holder first and does nothing without one.
 * No media controller is offered.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostHeaderTextViewHolder;

import java.util.List;

public class PostHeaderTextAdapterDelegate extends AbstractPostHeaderDelegate<Post> {

    private PostCardView.OnInteractionListener listener;
    private Community community;

    /**
     * Overwritten on each bind and never reset in onViewRecycled, so it always refers to the most
     * recently bound holder.
     */
    protected PostHeaderTextViewHolder textViewHolder;

    public PostHeaderTextAdapterDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Post datum, int position, List<Post> data) {
        // A null postType on a root post raises NullPointerException, because equals is called on
        // it.
        return datum.isRoot() && datum.postType.equals("text");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_post_header_text_delegate, parent, false);
        return new PostHeaderTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Post datum, int position, RecyclerView.ViewHolder holder) {
        textViewHolder = (PostHeaderTextViewHolder) holder;

        Post post = datum;
        textViewHolder.getPostCardView().setup(post, community, listener);
        AnalyticsUtils.logImpressionHC(textViewHolder.getPostCardView(), post);
    }

    @Override
    public boolean updateHeaderView(Post post) {
        if (textViewHolder != null && textViewHolder.getPostCardView() != null) {
            textViewHolder.getPostCardView().getActionView().setPost(post);
            return true;
        }
        return false;
    }

    @Override
    public void drawEmptyState(boolean show) {
        if (textViewHolder != null && textViewHolder.getEmptyState() != null) {
            textViewHolder.getEmptyState().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void drawRadiusAnimation(int radius) {
        if (textViewHolder != null && textViewHolder.getCardContainer() != null) {
            textViewHolder.getCardContainer().setRadius(radius);
        }
    }

    @Override
    public MediaControllable getVideoHeader() {
        // Text headers have no playable media, so callers receive null.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }
}
