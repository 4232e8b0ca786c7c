/*
 * Shows text posts as discover-style cards with a user header and a post text area, and logs
 * analytics for them. onCreateViewHolder inflates the card layout into the nested ViewHolder,
 * whose fields ButterKnife binds. onBindViewHolder casts the item to Post and fills both views
 * from the post, the community and the listener held since construction. It then attaches click
 * handlers and records an impression. The caller supplies the tracking event name, so card taps
 * are reported under whatever event each instance was built with.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class TextPostCardDelegate extends AdapterDelegate<Model> {

    private Community community;
    private PostCardView.OnInteractionListener listener;
    /**
     * Event name logged, together with a type of "post", each time the whole card is tapped.
     */
    private String trackingEvent;

    public TextPostCardDelegate(Context context, Community community, PostCardView.OnInteractionListener listener, String trackingEvent) {
        super(context);
        this.community = community;
        this.listener = listener;
        this.trackingEvent = trackingEvent;
    }

    @Override
    public boolean isDelegateForItem(Model model, int position, List<Model> items) {
        // Putting the literal first means a Post with a null postType simply fails to match
        // instead of throwing.
        return model instanceof Post && "text".equals(((Post) model).postType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_text_post_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder holder) {
        // The cast relies on isDelegateForItem having accepted only Post items with type "text"
        // for this delegate.
        Post post = (Post) item;
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.userView.setup(post.user, community, listener);
        viewHolder.postTextView.setup(post, community, listener);
        // A tap on the whole card opens the content, with the item view as the source view, and
        // then logs the tracking event.
        viewHolder.itemView.setOnClickListener(view -> {
            listener.onContentClicked(post, ((ViewHolder)viewHolder).itemView);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "post");
            AnalyticsUtils.log(trackingEvent, map);
        });
        // Taps on the text area open the same content with the text view as the source, but they
        // log no tracking event.
        viewHolder.postTextView.setOnClickListener(view -> listener.onContentClicked(post, viewHolder.postTextView));
        // The impression is recorded on every bind, so a recycled holder that is rebound logs
        // again.
        AnalyticsUtils.logImpressionHC(viewHolder.itemView, post);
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

        @BindView(R.id.delegate_text_post_card_user_view)
        protected DiscoverUserView userView;

        @BindView(R.id.delegate_text_post_card_text_view)
        protected DiscoverPostTextView postTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
