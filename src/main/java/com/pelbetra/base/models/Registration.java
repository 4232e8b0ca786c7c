/*
 * Collects sign-up data as three string maps for the account, Twitter and Facebook, each created
 * empty so the setters can fill them under fixed keys. Calling a setter again overwrites the same
 * keys, and a provider map stays empty if its setter is never called.
 */
package com.pelbetra.base.models;

import java.util.HashMap;
import java.util.Map;

public class Registration {
    public Map<String, String> user;
    public Map<String, String> twitter;
    public Map<String, String> facebook;

    public Registration() {
        user = new HashMap<>();
        twitter = new HashMap<>();
        facebook = new HashMap<>();
    }

    public void setUser(String name, String email, String username,
                        String password, String age) {
        user.put("name", name);
        user.put("email", email);
        user.put("username", username);
        user.put("password", password);
        user.put("age", age);
    }

    public void setTwitter(String id, String username,
                           String authToken, String authSecret) {
        twitter.put("provider_id", id);
        twitter.put("username", username);
        twitter.put("auth_token", authToken);
        twitter.put("auth_token_secret", authSecret);
    }

    public void setFacebook(String id, String authToken) {
        facebook.put("provider_id", id);
        facebook.put("auth_token", authToken);
    }
}
