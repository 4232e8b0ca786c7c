// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.TwitterCore (not served by the
// registry): holds the app's keys and the signed-in session. The last one made is the instance.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static TwitterCore instance;

    private final TwitterAuthConfig authConfig;
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
        instance = this;
    }

    public static TwitterCore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must start Twitter Kit with Fabric.with() first");
        }
        return instance;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
