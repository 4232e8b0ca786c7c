// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.models.User (not served by the
// registry): the Twitter user that verifyCredentials returns.
package com.twitter.sdk.android.core.models;

public class User {

    public final String name;
    public final String screenName;
    public final String email;

    public User(String name, String screenName, String email) {
        this.name = name;
        this.screenName = screenName;
        this.email = email;
    }
}
