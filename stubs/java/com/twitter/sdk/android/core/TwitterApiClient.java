// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.TwitterApiClient (not served by the
// registry): the API services for a session, answered on the device.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;

public class TwitterApiClient {

    private final TwitterSession session;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
    }

    public AccountService getAccountService() {
        return new AccountService(session);
    }
}
