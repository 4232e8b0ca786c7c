/*
 * Renders posts whose type is "image" as a card in a delegate-driven RecyclerView list.
 * isDelegateForItem picks the item, onCreateViewHolder inflates the card layout, and
 * onBindViewHolder fills the picture, user view and text view. It also wires their clicks to the
 * shared interaction listener. The community, listener and tracking event are fixed at
 * construction and shared by every row this delegate binds.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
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
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.DiscoverPostTextView;
import com.pelbetra.base.views.DiscoverUserView;
import com.pelbetra.base.views.PostCardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePostCardDelegate extends AdapterDelegate<Model> {
    private final Context context;
    private Community community;
    private PostCardView.OnInteractionListener listener;
    /**
     * Event name logged, with a "type" of "post", only when the whole card is tapped; taps on the
     * text or the image do not log it.
     */
    private String trackingEvent;

    public ImagePostCardDelegate(Context context, Community community, PostCardView.OnInteractionListener listener, String trackingEvent) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
        this.trackingEvent = trackingEvent;
    }

    @Override
    public boolean isDelegateForItem(Model datum, int position, List<Model> data) {
        // Other Model subclasses and posts of other types fall through to other delegates. With
        // the literal on the left, a null postType gives false instead of throwing.
        return datum instanceof Post && "image".equals(((Post)datum).postType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.delegate_image_post_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Model datum, int position, RecyclerView.ViewHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        final Post post = (Post)datum;

        // A null or empty media URL clears the image, so a recycled holder does not keep the
        // previous post's picture.
        if (!TextUtils.isEmpty(post.getStandardMedia())) {
            Glide.with(context).load(post.getStandardMedia()).transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.image);
        } else {
            Glide.with(context).clear(viewHolder.image);
        }
        viewHolder.userView.setup(post.user, community, listener);
        viewHolder.postTextView.setup(post, community, listener);
        // Listeners are replaced on every bind and capture the current post, so a recycled holder
        // reports the post it shows now, not the one it showed before.
        viewHolder.itemView.setOnClickListener(__ -> {
            listener.onContentClicked(post, viewHolder.itemView);
            Map<String, Object> m = new HashMap<>();
            m.put("type", "post");
            AnalyticsUtils.log(trackingEvent, m);
        });
        // The text and image pass themselves as the clicked view, while the card passes itemView,
        // so the listener can tell which part was tapped.
        viewHolder.postTextView.setOnClickListener(__ -> {
            listener.onContentClicked(post, viewHolder.postTextView);
        });
        viewHolder.image.setOnClickListener(__ -> {
            listener.onContentClicked(post, viewHolder.image);
        });
        // Called on every bind, including rebinds of the same post when it scrolls back into view.
        AnalyticsUtils.logImpressionHC(viewHolder.itemView, post);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_image_post_card_image)
        protected AppCompatImageView image;
        @BindView(R.id.delegate_image_post_card_user_view)
        protected DiscoverUserView userView;
        @BindView(R.id.delegate_image_post_card_text_view)
        protected DiscoverPostTextView postTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
