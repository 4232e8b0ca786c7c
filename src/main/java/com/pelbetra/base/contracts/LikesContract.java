package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

/**
 * Presenter and view pair for the likes of one post.
 */
public interface LikesContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Handle the attached View and its associated PostID
        void onViewAttached(View view, String postId);

        // List likes, paging from sinceId (null for the first page)
        void listLikes(String sinceId);

        User getCachedUser();

        Community getCachedCommunity();
    }

    interface View extends BaseView {
        void displayLikes(List<Like> likes);
    }
}
