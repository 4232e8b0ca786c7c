package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for one post's media shown full screen.
 */
public interface MediaDisplayContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Listen for updates of the given post
        void listenForChanges(Post post);

        // Like or unlike the given post
        void likePost(Post post);

        Community getCachedCommunity();
    }

    interface View extends BaseView {
        void displayPost(Post post);
        void onPostLiked(Post post);
    }
}
