/*
 * Renders a root image post as the header card of a post screen. It keeps the last bound holder so
 * the host can later refresh the card's action view, toggle the empty state or set the card's
 * corner radius. Each of these does nothing until a bind has happened. getVideoHeader returns null
 * here.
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
import com.pelbetra.base.views.PostHeaderImageViewHolder;

import java.util.List;

public class PostHeaderImageAdapterDelegate extends AbstractPostHeaderDelegate<Post> {

    private PostCardView.OnInteractionListener listener;
    private Community community;

    /**
     * Set on every bind and never cleared, so it points at the last holder bound, even after it is
     * recycled.
     */
    protected PostHeaderImageViewHolder imageViewHolder;

    public PostHeaderImageAdapterDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Post datum, int position, List<Post> data) {
        // Calling equals on postType means a root post with a null type throws here instead of
        // returning false.
        return datum.isRoot() && datum.postType.equals("image");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_post_header_image_delegate, parent, false);
        return new PostHeaderImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Post datum, int position, RecyclerView.ViewHolder holder) {
        imageViewHolder = (PostHeaderImageViewHolder) holder;

        Post post = datum;
        imageViewHolder.getPostCardView().setup(post, community, listener);
        AnalyticsUtils.logImpressionHC(imageViewHolder.getPostCardView(), post);
    }

    @Override
    public boolean updateHeaderView(Post post) {
        if (imageViewHolder != null && imageViewHolder.getPostCardView() != null) {
            imageViewHolder.getPostCardView().getActionView().setPost(post);
            return true;
        }
        return false;
    }

    @Override
    public void drawEmptyState(boolean show) {
        if (imageViewHolder != null && imageViewHolder.getEmptyState() != null) {
            imageViewHolder.getEmptyState().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void drawRadiusAnimation(int radius) {
        if (imageViewHolder != null && imageViewHolder.getCardContainer() != null) {
            imageViewHolder.getCardContainer().setRadius(radius);
        }
    }

    @Override
    public MediaControllable getVideoHeader() {
        // Null tells callers this header has no media to control.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }
}
