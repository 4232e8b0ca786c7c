/*
 * Renders a root video or live post as the post-screen header and also controls its playback.
 * getVideoHeader returns this delegate, and each MediaControllable call is forwarded to the
 * PostVideoView inside the last bound card. Before a bind, or when the card has no video view,
 * commands do nothing and queries return false or 0. onBindViewHolder sets up the card first, then
 * its video view with the separate video listener.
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
import com.pelbetra.base.views.PostHeaderVideoViewHolder;
import com.pelbetra.base.views.PostVideoView;

import java.util.List;

public class PostHeaderVideoAdapterDelegate extends AbstractPostHeaderDelegate<Post> implements MediaControllable {

    private PostCardView.OnInteractionListener cardListener;
    private PostVideoView.OnInteractionListener videoListener;
    private Community community;

    /**
     * Replaced on each bind and never cleared; every playback call goes through it.
     */
    protected PostHeaderVideoViewHolder videoViewHolder;

    public PostHeaderVideoAdapterDelegate(Context context, Community community, PostCardView.OnInteractionListener clickListener, PostVideoView.OnInteractionListener videoListener) {
        super(context);
        this.community = community;
        this.cardListener = clickListener;
        this.videoListener = videoListener;
    }

    @Override
    public boolean isDelegateForItem(Post datum, int position, List<Post> data) {
        // Video and live posts share this header layout. A null postType on a root post throws.
        return datum.isRoot() && (datum.postType.equals("video") || datum.postType.equals("live"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_post_header_video_delegate, parent, false);
        return new PostHeaderVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Post datum, int position, RecyclerView.ViewHolder holder) {
        videoViewHolder = (PostHeaderVideoViewHolder) holder;

        Post post = datum;
        videoViewHolder.getPostCardView().setup(post, community, cardListener);
        // The video view gets its own listener, distinct from the one given to the card.
        videoViewHolder.getPostCardView().setupVideoView(post, community, videoListener);
        AnalyticsUtils.logImpressionHC(videoViewHolder.getPostCardView(), post);
    }

    @Override
    public boolean updateHeaderView(Post post) {
        if (videoViewHolder != null && videoViewHolder.getPostCardView() != null) {
            videoViewHolder.getPostCardView().getActionView().setPost(post);
            return true;
        }
        return false;
    }

    @Override
    public void drawEmptyState(boolean show) {
        if (videoViewHolder != null && videoViewHolder.getEmptyState() != null) {
            videoViewHolder.getEmptyState().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void drawRadiusAnimation(int radius) {
        if (videoViewHolder != null && videoViewHolder.getCardContainer() != null) {
            videoViewHolder.getCardContainer().setRadius(radius);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void prepare() {
        // The holder check must come first, because getVideoView dereferences videoViewHolder
        // without checking it.
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().prepare();
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().setPlaying(playing);
        }
    }

    @Override
    public boolean isPlaying() {
        if (videoViewHolder != null && getVideoView() != null) {
            return getVideoView().isPlaying();
        }
        // With nothing bound, the header reports not playing, and getPosition below reports 0.
        return false;
    }

    @Override
    public long getPosition() {
        if (videoViewHolder != null && getVideoView() != null) {
            return getVideoView().getPosition();
        }
        return 0L;
    }

    @Override
    public void setPosition(long position) {
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().setPosition(position);
        }
    }

    @Override
    public void showThumbnail() {
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().showThumbnail();
        }
    }

    @Override
    public void release() {
        if (videoViewHolder != null && getVideoView() != null) {
            getVideoView().release();
        }
    }

    @Override
    public MediaControllable getVideoHeader() {
        // Returning itself lets callers drive playback without holding the view. The null checks
        // make calls before any bind do nothing.
        return this;
    }

    private PostVideoView getVideoView() {
        // Returns null when either the card or its video view is missing, so callers handle both
        // cases the same way.
        return videoViewHolder.getPostCardView() != null && videoViewHolder.getPostCardView().getPostVideoView() != null ? videoViewHolder.getPostCardView().getPostVideoView() : null;
    }
}
