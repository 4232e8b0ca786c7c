/*
 * Builds OAuth Echo headers that let a server verify a Twitter session's credentials, signing with
 * the app's Twitter auth config and the session's token.
 */
package com.pelbetra.base.services;

import com.twitter.sdk.android.core.OAuthSigning;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.HashMap;
import java.util.Map;

public class TwitterService {

    public Map<String, String> getVerifyCredentialsHeaders(TwitterSession twitterSession) {
        // A null session gives an empty map rather than null, so callers can always send or extend
        // the result.
        if (twitterSession == null) {
            return new HashMap<>();
        }

        TwitterAuthConfig authConfig = TwitterCore.getInstance().getAuthConfig();
        TwitterAuthToken authToken = twitterSession.getAuthToken();

        OAuthSigning oAuthSigning = new OAuthSigning(authConfig, authToken);
        return oAuthSigning.getOAuthEchoHeadersForVerifyCredentials();
    }
}
