/*
 * Connects a list of posts to its presenter, which pages, likes, flags, deletes and reloads posts
 * and listens for changes. displayPosts hands over a whole list, while addOrUpdatePost passes one
 * post that may be new or already shown.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface UserPostsContract {
	interface View extends BaseView {
		void addOrUpdatePost(Post post);
		void displayPosts(List<Post> posts);
		void onPostLiked(Post post);
		void onPostFlagged(Post post);
        void onPostDeleted(Post post);
        void onReloadComplete();
    }
	interface Presenter extends HoneycommbPresenter<View> {
        void     listenForChanges();
		/**
		 * The string given with the view is named groupSlug, and no other presenter method takes
		 * one.
		 */
		void     onViewAttached(View view, String groupSlug);
		Community getCachedCommunity();
		User      getCachedUser();
		void      loadMorePosts();
		void      likePost(Post post);
		void      flagPost(Post post);
        void      deletePost(Post post);
        void      reload();
    }
}
