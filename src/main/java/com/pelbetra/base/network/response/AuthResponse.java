/*
 * Read-only holder for the two tokens. Nothing in the class assigns them, so a field the response
 * left unset reads as null.
 */
package com.pelbetra.base.network.response;

/**
 * Body of every oauth/token grant.
 */
public class AuthResponse {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
