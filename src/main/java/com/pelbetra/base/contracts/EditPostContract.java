package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for editing the title and body of one post.
 */
public interface EditPostContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Handle the attached View and its associated PostID
        void onViewAttached(View view, String postId);

        // Load the post to edit
        void loadPost();

        void setTitle(String title);

        void setBody(String body);

        // Send the edited post
        void savePost();

        Community getCachedCommunity();
    }

    interface View extends BaseView {
        void onPostLoaded(Post post);
        void onPostSaved();
    }
}
