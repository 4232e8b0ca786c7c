/*
 * Renders a mixed discover feed of posts, users and hashtags. The constructor registers one
 * delegate per view type, and getItemViewType maps each item to one of those types. Posts are
 * split further by their postType string, and anything unmatched goes to an empty delegate.
 * findAndUpdateUser puts a changed user into its card through the base class's findFirst and set.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.view.View;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.HashtagCardDelegate;
import com.pelbetra.base.adapters.delegates.ImagePostCardDelegate;
import com.pelbetra.base.adapters.delegates.TextPostCardDelegate;
import com.pelbetra.base.adapters.delegates.UserCardDelegate;
import com.pelbetra.base.adapters.delegates.VideoPostCardDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.PostCardView;

public class DiscoverCardAdapter extends BaseDelegateAdapter<Model> {

    public interface FollowListener {
        void onFollowClicked(View v, User user);
    }

    /**
     * These ids must match the ones passed to addDelegate in the constructor.
     */
    private static final int VIEW_TYPE_UNKNOWN = 6;
    private static final int VIEW_POST_TEXT = 0;
    private static final int VIEW_POST_IMAGE = 1;
    private static final int VIEW_POST_VIDEO = 2;
    private static final int VIEW_USER = 4;
    private static final int VIEW_HASHTAG = 5;

    public DiscoverCardAdapter(Context context, Community community, PostCardView.OnInteractionListener listener, FollowListener followListener) {
        // A tag given to each post delegate; the user delegate takes the follow listener instead,
        // and the hashtag delegate gets neither.
        String fromString = "discover_card_viewed";
        addDelegate(new TextPostCardDelegate(context, community, listener, fromString), VIEW_POST_TEXT);
        addDelegate(new ImagePostCardDelegate(context, community, listener, fromString), VIEW_POST_IMAGE);
        addDelegate(new VideoPostCardDelegate(context, community, listener, fromString), VIEW_POST_VIDEO);
        addDelegate(new UserCardDelegate(context, community, listener, followListener), VIEW_USER);
        addDelegate(new HashtagCardDelegate(context, community, listener), VIEW_HASHTAG);
        // The fallback for VIEW_TYPE_UNKNOWN, so items of other classes or post types still get a
        // view.
        addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNKNOWN);
    }

    @Override
    public int getItemViewType(int position) {
        Model item = getItem(position);
        if(item instanceof Post) {
            return getPostViewType(item);
        }
        if(item instanceof User) {
            return VIEW_USER;
        }
        if(item instanceof Hashtag) {
            return VIEW_HASHTAG;
        }

        return VIEW_TYPE_UNKNOWN;
    }

    /**
     * Video and live posts share the video card; any other postType string maps to the unknown
     * type.
     */
    private static int getPostViewType(Model item) {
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
                return VIEW_TYPE_UNKNOWN;
        }
    }

    /**
     * Matches by User.equals through findFirst, then replaces the card's model with the new
     * instance so the row is rebound. Returns false when no card holds that user.
     */
    public boolean findAndUpdateUser(User user) {
        int position = findFirst(user::equals);
        if (position != Matcher.NO_MATCH) {
            set(position, user);
            return true;
        }
        return false;
    }
}
