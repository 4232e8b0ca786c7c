/*
 * Renders posts of type "text" as cards that hold only a post text view, with no media section.
 * onCreateViewHolder inflates the plain post layout into a PostTextViewHolder. setupContentView
 * sets up the TextPostCardView's text area with the community and post, and forwards its content
 * taps and text interactions to the listener given at construction.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostTextViewHolder;
import com.pelbetra.base.views.TextPostCardView;

import java.util.List;

public class PostTextAdapterDelegate extends AbstractPostAdapterDelegate<PostTextViewHolder, TextPostCardView> {

    public PostTextAdapterDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context, community, listener);
    }

    @Override
    public boolean isDelegateForItem(Model model, int position, List<Model> items) {
        // The match is exact and case-sensitive on "text"; types such as "image" or "video" are
        // left to their own delegates.
        return model instanceof Post && ((Post) model).postType.equals("text");
    }

    @Override
    public PostTextViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.adapter_post_delegate, parent, false);
        return new PostTextViewHolder(itemView);
    }

    @Override
    void setupContentView(Post post, TextPostCardView contentView) {
        contentView.getPostTextView().setup(community, post, true);
        // The lambda captures this post, so the click reports the post bound to this card.
        contentView.getPostTextView().setContentClickListener(view -> listener.onContentClicked(post, view));
        contentView.getPostTextView().setTextInteractionListener(listener);

    }
}
