/*
 * Feeds group posts to card delegates and picks a text, image or video card from each post's
 * postType. Video and live posts share a card. Non-post items and other post types get the empty
 * delegate instead of a post card.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.ImagePostCardDelegate;
import com.pelbetra.base.adapters.delegates.TextPostCardDelegate;
import com.pelbetra.base.adapters.delegates.VideoPostCardDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;

public class GroupFeedAdapter extends BaseDelegateAdapter<Model> {
    private static final int VIEW_POST_TEXT = 0;
    private static final int VIEW_POST_IMAGE = 1;
    private static final int VIEW_POST_VIDEO = 2;
    private static final int VIEW_UNKNOWN = 3;

    public GroupFeedAdapter(Context context, Community community, PostCardView.OnInteractionListener onInteractionListener) {
        // A tag given to every post delegate; it differs from the tag the discover card adapter
        // passes.
        String fromString = "group_feed_card_viewed";
        addDelegate(new TextPostCardDelegate(context, community, onInteractionListener, fromString), VIEW_POST_TEXT);
        addDelegate(new ImagePostCardDelegate(context, community, onInteractionListener, fromString), VIEW_POST_IMAGE);
        addDelegate(new VideoPostCardDelegate(context, community, onInteractionListener, fromString), VIEW_POST_VIDEO);
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_UNKNOWN);
    }

    @Override
    public int getItemViewType(int position) {
        Model item = getItem(position);

        // This check runs before the cast below, so models that are not Post instances never reach
        // it.
        if (!(item instanceof Post)) return VIEW_UNKNOWN;

        Post post = (Post) item;
        switch (post.postType) {
            case "text":
                return VIEW_POST_TEXT;
            case "image":
                return VIEW_POST_IMAGE;
            case "video":
            case "live":
                return VIEW_POST_VIDEO;
            default:
                return VIEW_UNKNOWN;
        }
    }
}
