/*
 * Connects a user activity feed to its presenter. Activity arrives in groups through
 * displayActivity, and loadMoreActivity pages in more. Posts in the feed can be liked, flagged or
 * deleted, and a View callback confirms each action.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface UserActivityContract {
	interface View extends BaseView {
		void displayActivity(List<UserActivityGroup> groups);
		void onPostLiked(Post post);
		void onPostFlagged(Post post);
        void onPostDeleted(Post post);
        void onReloadComplete();
    }
	interface Presenter extends HoneycommbPresenter<View> {
		/**
		 * Supplies the id along with the view; no other presenter method here takes one.
		 */
		void onViewAttached(View view, String groupId);
		Community getCachedCommunity();
		User getCachedUser();
        void listenForChanges();
		void loadMoreActivity();
		void likePost(Post post);
		void flagPost(Post post);
        void deletePost(Post post);
        void reload();
    }
}
