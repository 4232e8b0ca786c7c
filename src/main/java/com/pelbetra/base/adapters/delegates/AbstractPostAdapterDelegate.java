/*
 * Binds Post items onto the post card held by a view holder and leaves the content-specific part
 * to subclasses through setupContentView. The RecyclerView-facing bind casts the holder and its
 * card to the subclass's generic types, then hands off to the final bind. That bind sets up the
 * card, calls the subclass hook, and logs an impression. Recycling resets the card's layout
 * params.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.AbstractPostViewHolder;
import com.pelbetra.base.views.PostCardView;

/**
 * A base delegate used for rendering Posts.
 */
public abstract class AbstractPostAdapterDelegate<VH extends AbstractPostViewHolder, C extends PostCardView> extends AdapterDelegate<Model> {

    protected Community community;
    protected PostCardView.OnInteractionListener listener;

    AbstractPostAdapterDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.community = community;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Model item, int itemPosition, RecyclerView.ViewHolder holder) {
        VH h = (VH) holder;
        onBindViewHolder(item, (C) h.getPostCardView());
    }


    /**
     * This method is final so the order cannot change: setupContentView always gets a card already
     * set up with the post, community and listener. The item must be a Post, or the cast throws
     * ClassCastException.
     */
    public final void onBindViewHolder(Model item, C postCardView) {
        Post post = (Post) item;
        postCardView.setup(post, community, listener);
        setupContentView(post, postCardView);
        AnalyticsUtils.logImpressionHC(postCardView, post);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        VH h = (VH) holder;
        // Restores full width and wrapped height before the holder is reused, so any size given to
        // the card during a bind does not carry over to the next item.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        h.getPostCardView().setLayoutParams(p);
    }

    @Override
    public void onDestroy() {

    }


    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void setupContentView(Post post, C postCardView);
}
