/*
 * Keeps the access and refresh tokens in Preferences and exchanges the stored refresh token for a
 * new auth response through a synchronous call.
 */
package com.pelbetra.base.services;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.network.request.AuthRefreshRequest;
import com.pelbetra.base.network.response.AuthResponse;

import java.io.IOException;

import retrofit2.Response;

public class TokenService {

    private final Preferences preferences;
    private final AuthApi authApi;

    public TokenService(@NonNull Preferences preferences, @NonNull AuthApi authApi) {
        this.preferences = preferences;
        this.authApi = authApi;
    }

    public void clearTokens() {
        preferences.setRefreshToken(null);
        preferences.setAccessToken(null);
    }

    public String getRefreshToken() {
        return preferences.getRefreshToken();
    }

    public String getAccessToken() {
        return preferences.getAccessToken();
    }

    public void setRefreshToken(String token) {
        preferences.setRefreshToken(token);
    }

    public void setAuthToken(String token) {
        preferences.setAccessToken(token);
    }

    /**
     * Call.execute blocks the calling thread, so this must run off the Android main thread. It
     * throws IOException on a network failure and otherwise returns the raw response, including
     * unsuccessful ones. It stores no new token, so the caller has to read the body and call
     * setAuthToken and setRefreshToken itself.
     */
    @CheckResult
    public Response<AuthResponse> refreshAuthToken() throws IOException {
        return authApi.refreshAuthToken(new AuthRefreshRequest(getRefreshToken()))
                .execute();
    }
}
