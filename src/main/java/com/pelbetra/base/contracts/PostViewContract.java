/*
 * Defines the single-post screen and its presenter. onViewAttached supplies the post id. The
 * presenter then loads the post and its comments, pages more comments, and creates, likes, flags
 * and deletes posts. It also loads a group by slug and reloads, and it reports each result through
 * a View callback.
 */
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

public interface PostViewContract {
	interface View extends BaseView {
		void onPostLoaded(Post post);
		/**
		 * Comments arrive as Post objects, the same type as the post itself.
		 */
		void onCommentsLoaded(List<Post> comment);
		void onPostFailed(Throwable error);
		void onCommunityLoaded(Community community);
        void updatePost(Post post);
        void onPostCreated();
        void onPostLiked(Post post);
        void onPostFlagged(Post post);
        void onPostDeleted(Post post);
        void onGroupLoaded(Group group);
        void onReloadComplete();
    }
	interface Presenter extends HoneycommbPresenter<View> {
		void        loadPostAndComments();
		void        loadMoreComments();
		void        onViewAttached(View view, String id);
		Community   getCachedCommunity();
		User        getCachedUser();
        void        listenForChanges();
        void        createPost(@Nullable String parentId, String title, String body, File image);
        void        likePost(Post post);
        void        flagPost(Post post);
        void        deletePost(Post post);
        void        loadGroup(String groupSlug);
        void        reload();
	}
}
