package com.pelbetra.base.rx;

import android.app.Activity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;

/**
 * Wraps a Twitter authorization as an Observable of the new session. The host must pass its
 * onActivityResult into the TwitterAuthClient, or authorization never finishes.
 */
public class TwitterAuthObservable {
    private TwitterAuthWrapper authWrapper;
    private Activity activity;

    public TwitterAuthObservable(TwitterAuthClient authClient, Activity activity) {
        this(new TwitterAuthWrapper(authClient), activity);
    }

    public TwitterAuthObservable(TwitterAuthWrapper authWrapper, Activity activity) {
        this.authWrapper = authWrapper;
        this.activity = activity;
    }

    /**
     * Emits the session and completes on success, or fails with the TwitterException.
     */
    public Observable<TwitterSession> authorize() {
        return Observable.create(emitter -> authWrapper.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                emitter.onNext(result.data);
                emitter.onComplete();
            }

            @Override
            public void failure(TwitterException exception) {
                emitter.onError(exception);
            }
        }));
    }

    /**
     * Holds the client whose authorize call the observable makes.
     */
    public static class TwitterAuthWrapper {
        private TwitterAuthClient authClient;

        public TwitterAuthWrapper(TwitterAuthClient authClient) {
            this.authClient = authClient;
        }

        public void authorize(Activity activity, Callback<TwitterSession> callback) {
            authClient.authorize(activity, callback);
        }
    }
}
