/*
 * Renders posts of type "video" or "live" as thumbnail cards that combine a text section with a
 * video view. onCreateViewHolder inflates the video layout into a PostVideoViewHolder.
 * setupContentView gives the video view the community and post, and sets up the text view the same
 * way the text and image delegates do. Taps on either section go to the listener's
 * onContentClicked with the bound post.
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
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostVideoViewHolder;
import com.pelbetra.base.views.VideoPostThumbnailCardView;

import java.util.List;

public class PostVideoAdapterDelegate extends AbstractPostAdapterDelegate<PostVideoViewHolder, VideoPostThumbnailCardView> {

    public PostVideoAdapterDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context, community, listener);
    }

    @Override
    public boolean isDelegateForItem(Model model, int position, List<Model> items) {
        // Live posts share this card with ordinary videos, so a post typed "live" matches here
        // just like "video". Any other string does not match, and neither does different casing.
        return model instanceof Post && (((Post) model).postType.equals("video") || ((Post) model).postType.equals("live"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.adapter_post_video_delegate, parent, false);
        return new PostVideoViewHolder(itemView);
    }

    @Override
    void setupContentView(Post post, VideoPostThumbnailCardView contentView) {
        contentView.getPostTextView().setup(community, post, true);
        contentView.getPostVideoView().setCommunity(community);
        // The video view gets the community before the post, which mirrors the order used for the
        // image view.
        contentView.getPostVideoView().setPost(post);
        contentView.getPostTextView().setContentClickListener(view -> listener.onContentClicked(post, view));
        contentView.getPostTextView().setTextInteractionListener(listener);
        contentView.getPostVideoView().setOnClickListener(view -> listener.onContentClicked(post, view));
    }
}
