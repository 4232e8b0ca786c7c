// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.TwitterException (not served by the
// registry).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String detailMessage) {
        super(detailMessage);
    }

    public TwitterException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
