package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Presenter and view pair for the current user's feed, its banner and post actions.
 */
public interface FeedContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Get the cached community from the datastore
        Community getCachedCommunity();

        // Get the current user from the datastore
        User getCachedUser();

        // Delete the current viewed post
        void deletePost(Post post);

        // Flag the given post
        void flagPost(Post post);

        // Like/unlike a post
        void likePost(Post post);

        // Reload the current user's feed
        void reload();

        // Load the next page of posts
        void loadMorePosts();

        // Grabs the current feed banner
        void loadFeedBanner();

        // Hides the current feed banner
        void dismissBanner(FeedBanner banner);

        // Listen for changes on the local datastore
        void listenForChanges();
    }

    interface View extends BaseView {
        /**
         * Takes a single post, so one change can be applied without replacing the list from
         * displayPosts.
         */
        void addOrUpdatePost(Post post);
        void displayPosts(List<Post> posts);
        void onCommunityLoaded(Community community);
        void onPostDeleted(Post post);
        void onPostFlagged(Post post);
        void onPostLiked(Post post);
        void onReloadComplete();
        void displayBanner(FeedBanner feedBanner);
        /**
         * Carries no banner, unlike displayBanner.
         */
        void onBannerDismissed();
    }
}
