package com.pelbetra.base.contracts;

import android.content.Intent;

import com.facebook.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import io.reactivex.Observable;

import java.io.File;

/**
 * Presenter and view pair for composing a post, including media capture and the Facebook login
 * result.
 */
public interface CreateContract {
    /**
     * Group, Facebook, media and posting operations return nothing. Each one answers through a
     * success and failure callback pair on the View.
     */
    interface Presenter extends HoneycommbPresenter<View> {
        // Get the cached community from the datastore
        Community getCachedCommunity();

        // Get the current user from the datastore
        User getCachedUser();

        // Create a new post
        void create(String groupId, String title, String body, String link, File file, boolean createPost, boolean sendToPinned, String postType);

        // Load the group to show the banner for
        void loadGroup(String groupId);

        // Update the user's facebook token from login result
        void updateFacebookToken(Observable<AccessToken> loginResultObservable);

        // Handle the result of Implicit Intent
        boolean captureOnActivityResult(int requestCode, int resultCode, Intent data);

        // Handle capture from result of Implicit Intent following onActivityResult,
        void captureMedia(Observable<File> intent);

        // Handle capture from result of Implicit Intent, returns capture source
        void captureIntent(Observable<File> intent);
    }

    interface View extends BaseView {
        void groupLoaded(Group group);
        void groupLoadedError(Throwable throwable);
        /**
         * Receives the resulting User, not the access token.
         */
        void facebookSuccess(User user);
        void facebookFailed(Throwable throwable);
        void mediaSuccess(File file);
        void mediaFailed(Throwable throwable);
        void postingSuccess(Post post);
        void postingFailed(Throwable throwable);
    }
}
