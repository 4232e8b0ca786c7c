/*
 * Keeps a username and password in private final fields that only the constructor sets; no getter
 * exposes them.
 */
package com.pelbetra.base.models;

/**
 * Body of the password grant.
 */
public class Credentials {
    private final String username;
    private final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
