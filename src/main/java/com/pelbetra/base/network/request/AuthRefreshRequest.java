/*
 * Request body carrying a refresh token, with the grant type always fixed to refresh_token.
 */
package com.pelbetra.base.network.request;

public class AuthRefreshRequest {

    public final String grantType;
    public final String refreshToken;

    public AuthRefreshRequest(String refreshToken) {
        this.grantType = "refresh_token";
        this.refreshToken = refreshToken;
    }

}
