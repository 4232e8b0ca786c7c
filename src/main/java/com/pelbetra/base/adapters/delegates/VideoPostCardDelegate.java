/*
 * Shows video and live posts as discover cards with a thumbnail, a live badge, a user header and a
 * text area. onBindViewHolder loads or clears the thumbnail with Glide and sets up the user, text
 * and badge views from the post and from the community given at construction. It colors the
 * thumbnail background by whether the post is live, then wires the click handlers and records an
 * impression. Only taps on the whole card log the caller-supplied tracking event.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.DiscoverPostTextView;
import com.pelbetra.base.views.DiscoverUserView;
import com.pelbetra.base.views.LiveBadgeView;
import com.pelbetra.base.views.PostCardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPostCardDelegate extends AdapterDelegate<Model> {

    private final Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;
    /**
     * Event name logged, with type "post", whenever the whole card is tapped.
     */
    private String trackingEvent;

    public VideoPostCardDelegate(Context context, Community community, PostCardView.OnInteractionListener listener, String trackingEvent) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
        this.trackingEvent = trackingEvent;
    }

    @Override
    public boolean isDelegateForItem(Model model, int position, List<Model> items) {
        // Putting the literals first means a null postType fails the test instead of throwing;
        // "live" and "video" posts share this card.
        return model instanceof Post && ("video".equals(((Post) model).postType) || "live".equals(((Post) model).postType));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.delegate_video_post_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        Post post = (Post) item;

        // Every matched post must carry a non-null media object, since getMedia is used without a
        // check. A null or empty thumbnail URL takes the clear branch instead of starting a load.
        if (!TextUtils.isEmpty(post.getMedia().getThumbnail())) {
            Glide.with(context)
                    .load(post.getMedia().getThumbnail())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(vh.image);
        } else {
            // Clearing cancels any load started for a previous post in this recycled holder, so
            // that post's thumbnail cannot appear on this card.
            Glide.with(context).clear(vh.image);
        }

        vh.userView.setup(post.user, community, listener);
        vh.postTextView.setup(post, community, listener);
        vh.liveBadge.setPost(post);
        // These cards always use the small form of the badge.
        vh.liveBadge.setSmall(true);
        // The background sits behind the thumbnail, so it shows when no image is drawn. Live posts
        // get the community accent darkened with factor 0.5f, and all other posts get the shared
        // media filler color.
        vh.image.setBackgroundColor(post.isLive() ? ColorUtils.darkenColor(community.getAccentColor(), 0.5f) : ContextCompat.getColor(context, R.color.background_media_filler));
        // A tap on the whole card passes the item view as the source view and then logs the
        // tracking event.
        vh.itemView.setOnClickListener(view -> {
            listener.onContentClicked(post, ((ViewHolder)vh).itemView);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "post");
            AnalyticsUtils.log(trackingEvent, map);
        });

        vh.postTextView.setOnClickListener(view -> listener.onContentClicked(post, vh.postTextView));
        // A thumbnail tap opens the content like a text tap does, with the text view as the source
        // view, and logs no event.
        vh.image.setOnClickListener(view -> listener.onContentClicked(post, vh.postTextView));
        // The impression is recorded on every bind, including rebinds of recycled holders.
        AnalyticsUtils.logImpressionHC(vh.itemView, post);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * The fields are non-private because the generated ButterKnife binding assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_video_post_card_live_badge)
        protected LiveBadgeView liveBadge;

        @BindView(R.id.delegate_video_post_card_video_thumbnail)
        protected AppCompatImageView image;

        @BindView(R.id.delegate_video_post_card_user_view)
        protected DiscoverUserView userView;

        @BindView(R.id.delegate_video_post_card_text_view)
        protected DiscoverPostTextView postTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
