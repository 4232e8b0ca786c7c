// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.Twitter (sign-in service, not served by the
// registry): the kit that starts TwitterCore with the app's keys and gives its session manager and
// API clients.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import io.fabric.sdk.android.Kit;

public class Twitter extends Kit {

    public Twitter(TwitterAuthConfig authConfig) {
        new TwitterCore(authConfig);
    }

    public static SessionManager<TwitterSession> getSessionManager() {
        return TwitterCore.getInstance().getSessionManager();
    }

    public static TwitterApiClient getApiClient(TwitterSession session) {
        return new TwitterApiClient(session);
    }
}
