package com.pelbetra.base.utils;

import android.content.Context;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.ImagePostCardView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.TextPostCardView;

public final class PostCardViewUtils {
    private PostCardViewUtils() {
    }

    /**
     * A new card set up for the post: the image card for posts with media (image, video, live,
     * which show their still), the text card otherwise. With shouldClip, long bodies are clipped
     * as in the feed.
     */
    public static PostCardView getCardViewForPost(Context context, Post post, Community community, boolean shouldClip,
                                                  PostCardView.OnInteractionListener listener) {
        PostCardView cardView = post.hasMedia() ? new ImagePostCardView(context) : new TextPostCardView(context);
        cardView.setup(post, community, listener);
        if (shouldClip) cardView.getPostTextView().setup(community, post, true);
        return cardView;
    }
}
