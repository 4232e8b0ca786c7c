package com.pelbetra.base.contracts;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.io.File;
import java.util.List;

/**
 * Presenter and view pair for one comment and its replies, identified by the post id given in
 * onViewAttached.
 */
public interface CommentViewContract {
    /**
     * Most operations return nothing and report back through the View callbacks, for example
     * createPost through onPostCreated.
     */
    interface Presenter extends HoneycommbPresenter<View> {
        // Handle the attached View and its associated PostID
        void onViewAttached(View view, String postId);

        // Get the cached community from the datastore
        Community getCachedCommunity();

        // Get the current user from the datastore
        User getCachedUser();

        // Create a new post
        void createPost(@Nullable String commentId, String body, String groupId, File file);

        // Delete the current viewed post
        void deletePost(Post post);

        // Flag the given post
        void flagPost(Post post);

        // Like/unlike a post
        void likePost(Post post);

        // Reload the comment and its replies
        void reload();

        // Load the initial comment from the API
        void loadCommentAndReplies();

        // Load the next page of replies
        void loadMoreReplies();

        // Listen for changes on the local datastore
        void listenForChanges();

        /**
         * The result arrives through onGroupLoaded.
         */
        void loadGroup(String groupId);
    }

    interface View extends BaseView {
        void onCommentLoaded(Post post);
        void onCommunityLoaded(Community community);
        /**
         * Carries no post, unlike the delete, flag and like callbacks.
         */
        void onPostCreated();
        void onPostDeleted(Post post);
        void onPostFlagged(Post post);
        void onPostLiked(Post post);
        void onReloadComplete();
        void onGroupLoaded(Group group);
        /**
         * hasMore reports whether loadMoreReplies can fetch another page.
         */
        void onRepliesLoaded(List<Post> replies, boolean hasMore);
        void updatePost(Post post);
    }
}
