package com.pelbetra.base.contracts;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.ActivityUnreadCount;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Presenter and view pair for the activity screen.
 */
public interface ActivityContract {
    /**
     * getActivity and getActivityUnreadCount return nothing. Their results and failures arrive
     * through the View callbacks below.
     */
    interface Presenter extends HoneycommbPresenter<View> {
        // Get the cached community from the datastore
        Community getCachedCommunity();

        // Retrieve all of the user's recent activity
        void getActivity(String type, String position, boolean reload);

        // Retrieve a specific post
        Observable<Post> getPost(String id);

        // Like or unlike items
        Observable<Post> like(Post post);
        Observable<Post> unlike(Post post);

        // Follow/unfollow users
        Flowable<User> follow(User user);
        /**
         * Follow and unfollow emit a Flowable, while like and unlike emit an Observable.
         */
        Flowable<User> unfollow(User user);

        /**
         * Hides items and mutes users and threads in one call, then emits the resulting activity
         * groups.
         */
        Observable<List<ActivityGroup>> batchAction(List<String> hiddenItems, List<String> mutedUsers, List<String> mutedThreads);

        // Get the count of user's unread messages
        void getActivityUnreadCount();
    }

    interface View extends BaseView {
        void onActivityLoaded(List<ActivityGroup> response, boolean more);
        void onError(@NonNull Throwable throwable);
        void onActivityCountLoaded(ActivityUnreadCount response);
        /**
         * Separate from onActivityCountLoaded, so the bubble can be toggled without a count.
         */
        void showActivityBubble(boolean show);
    }
}
