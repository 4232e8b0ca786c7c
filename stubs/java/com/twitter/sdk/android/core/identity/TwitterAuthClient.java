// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.identity.TwitterAuthClient (sign-in
// service, not served by the registry). There is no Twitter to sign in with, so authorize() at once
// makes the active session of one local Twitter user, derived from the app's package name:
// user id = packageName.hashCode() & 0x7fffffff, screen name "twitter_user", token "<id>-local",
// secret "local-secret". The replacement server maps that token to a Twitter identity.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        long userId = activity.getPackageName().hashCode() & 0x7fffffffL;
        TwitterSession session = new TwitterSession(
                new TwitterAuthToken(userId + "-local", "local-secret"), userId, "twitter_user");
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session, null));
    }

    /**
     * authorize() finishes without an activity, so no result is pending here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
