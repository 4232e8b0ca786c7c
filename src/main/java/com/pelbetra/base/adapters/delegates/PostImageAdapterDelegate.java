/*
 * Renders posts whose type is "image" as cards with a text section above an image section; it is
 * one delegate among several, and isDelegateForItem decides which items it claims.
 * onCreateViewHolder inflates the image card layout into a PostImageViewHolder. setupContentView
 * fills an ImagePostCardView from the post and from the community passed to the constructor. Taps
 * on the text area and on the image both go to the shared listener's onContentClicked with the
 * same post.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.ImagePostCardView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostImageViewHolder;

import java.util.List;

public class PostImageAdapterDelegate extends AbstractPostAdapterDelegate<PostImageViewHolder, ImagePostCardView> {

    public PostImageAdapterDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context, community, listener);
    }

    @Override
    public boolean isDelegateForItem(Model model, int position, List<Model> items) {
        // Only Post instances whose postType is exactly "image" match; the comparison is
        // case-sensitive, so "Image" is left to other delegates.
        return model instanceof Post && ((Post) model).postType.equals("image");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.adapter_post_image_delegate, parent, false);
        return new PostImageViewHolder(itemView);
    }

    @Override
    void setupContentView(Post post, ImagePostCardView contentView) {
        contentView.getPostTextView().setup(community, post, true);
        contentView.getPostImageView().setCommunity(community);
        contentView.getPostImageView().setPost(post);
        // Each lambda captures the post being bound, so a tap reports the post this card showed at
        // bind time.
        contentView.getPostTextView().setContentClickListener(view -> listener.onContentClicked(post, view));
        contentView.getPostTextView().setTextInteractionListener(listener);
        contentView.getPostImageView().setOnClickListener(view -> listener.onContentClicked(post, view));
    }
}
