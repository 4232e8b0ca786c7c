package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for showing one post's media full screen.
 */
public interface FullscreenMediaContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Handle the attached View and its associated PostID
        void onViewAttached(View view, String postId);

        // Load the post to display
        void loadPost();
    }

    interface View extends BaseView {
        void displayVideoPost(Post post);
        void displayImagePost(Post post);
        /**
         * The third outcome of loadPost, besides video and image.
         */
        void onNonMediaPostLoaded();
    }
}
