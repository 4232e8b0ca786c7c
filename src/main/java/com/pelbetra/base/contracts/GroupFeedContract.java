package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Presenter and view pair for one group's feed.
 */
public interface GroupFeedContract {
    /**
     * onViewAttached binds the presenter to a single group id for reload, paging and change
     * listening.
     */
    interface Presenter extends HoneycommbPresenter<View> {
        // Handle the attached View and its associated GroupID
        void onViewAttached(View view, String groupId);

        // Get the cached community from the datastore
        Community getCachedCommunity();

        // Reload the group's feed
        void reload();

        // Load the next page of posts
        void loadMorePosts();

        // Listen for changes on the local datastore
        void listenForChanges();
    }

    interface View extends BaseView {
        void addOrUpdatePost(Post post);
        void displayPosts(List<Post> posts);
        void onReloadComplete();
    }
}
