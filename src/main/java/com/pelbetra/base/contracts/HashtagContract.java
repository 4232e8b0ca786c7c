/*
 * Pairs a hashtag screen with the presenter that feeds it. The view calls getHashtag,
 * loadMorePosts, like, flag, delete and reload, and the presenter answers through the matching
 * View callbacks. onHashtagError carries a failure as a plain string.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface HashtagContract {
	interface View extends BaseView {
		void 		onHashtagLoaded(Hashtag hashtag);
		void 		onHashtagError(String error);
		void 		onPostsLoaded(List<Post> posts);
		void 		onPostLiked(Post post);
		void 		onPostFlagged(Post post);
        void        onPostDeleted(Post post);
        void        onReloadComplete();
	}
	interface Presenter extends HoneycommbPresenter<View> {
		/**
		 * This is the only member here that receives the hashtag text, since getHashtag and
		 * loadMorePosts take no argument.
		 */
		void 		onViewAttached(View view, String hashtag);
		Community 	getCachedCommunity();
		User 		getCachedUser();
		void 		getHashtag();
		void 		loadMorePosts();
		void 		like(Post post);
		void        flag(Post post);
        void        delete(Post post);
        void        reload();
	}
}
