// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.OAuthSigning (not served by the
// registry). Gives the OAuth Echo header pair for verify_credentials; the Authorization value
// carries the consumer key and the user's token (percent-encoded) but no signature, since no
// Twitter checks it: the replacement server takes oauth_token as the Twitter identity.
package com.twitter.sdk.android.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class OAuthSigning {

    private static final String VERIFY_CREDENTIALS_URL =
            "https://api.twitter.com/1.1/account/verify_credentials.json";

    private final TwitterAuthConfig authConfig;
    private final TwitterAuthToken authToken;

    public OAuthSigning(TwitterAuthConfig authConfig, TwitterAuthToken authToken) {
        this.authConfig = authConfig;
        this.authToken = authToken;
    }

    public Map<String, String> getOAuthEchoHeadersForVerifyCredentials() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Auth-Service-Provider", VERIFY_CREDENTIALS_URL);
        headers.put("X-Verify-Credentials-Authorization", "OAuth"
                + " oauth_consumer_key=\"" + encode(authConfig.getConsumerKey()) + "\","
                + " oauth_token=\"" + encode(authToken.token) + "\","
                + " oauth_version=\"1.0\"");
        return headers;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8")
                    .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
