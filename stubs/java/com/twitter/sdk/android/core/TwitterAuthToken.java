// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.TwitterAuthToken (not served by the
// registry): a user's OAuth token and secret.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
