// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.TwitterAuthConfig (not served by the
// registry): the app's consumer key.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    private final String consumerKey;

    /**
     * The secret would sign requests; nothing is signed here, so it is not kept.
     */
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
    }

    public String getConsumerKey() {
        return consumerKey;
    }
}
