package com.pelbetra.base.network;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.network.response.AuthResponse;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.OkHttpUtils;
import com.pelbetra.base.utils.TextUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Communicates with API to attempt to refresh token if an auth request fails.
 */
public final class PotatoAuthenticator {

    /**
     * App object, dagger component.
     */
    private final BasePotatoApplication application;

    /**
     * Service for managing refresh tokens.
     */
    private TokenService refreshTokenService;

    /**
     * Constructor to set local values.
     *
     * @param application BasePotatoApplication
     */
    public PotatoAuthenticator(final BasePotatoApplication application) {
        this.application = application;
    }

    /**
     * Attempt to authenticate the request with the API.
     *
     * @param response OkHttp response
     * @return new request that has been re-authenticated, otherwise null
     * @throws IOException if the token refresh call fails
     */
    public synchronized Request authenticateRequest(@NonNull final Response response,
                                                    Preferences preferences,
                                                    final Retrofit.Builder retrofitBuilder) throws IOException {

        // If it's not unauthorized then res is nothing
        if (response.code() != 401) { return null; }

        // The method is synchronized, so parallel 401s run one at a time. The first one refreshes;
        // the rest see a changed token and take the header branch below instead.
        TokenService tokenService = getRefreshTokenService(retrofitBuilder, preferences);
        UsersService usersService = this.application.getAppComponent().usersService();

        // No refresh token, the user will need to login
        if (TextUtils.isEmpty(tokenService.getRefreshToken())) {
            logout(tokenService, usersService);
            return null;
        }

        // If the stored access token differs from the one this request was sent with, the token was
        // already refreshed meanwhile. Send back the request with the updated header
        String currentToken = OkHttpUtils.getBearerAuthString(tokenService.getAccessToken());
        response.request().header("Authorization");

        // A null stored token skips this branch and goes on to a refresh.
        if (currentToken != null && !currentToken.equals(response.request().header("Authorization"))) {
            return response.request().newBuilder()
              .header("Authorization", currentToken)
              .build();
        }

        // Runs on the calling thread. An I/O failure propagates as IOException and leaves the
        // stored tokens untouched.
        retrofit2.Response<AuthResponse> newTokenResponse = tokenService.refreshAuthToken();

        if (newTokenResponse.isSuccessful()) {
            // Both tokens are replaced from the body of a successful response.
            tokenService.setAuthToken(newTokenResponse.body().getAccessToken());
            tokenService.setRefreshToken(newTokenResponse.body().getRefreshToken());

            return response.request().newBuilder()
              .header("Authorization", OkHttpUtils.getBearerAuthString(tokenService.getAccessToken()))
              .build();
        }

        // Only a 401 from the refresh call logs out. Other failures return null and keep the
        // tokens, so a later request can try again.
        if (newTokenResponse.code() == 401) {
            logout(tokenService, usersService);
        }

        return null;
    }

    private void logout(TokenService tokenService, UsersService usersService) {
        tokenService.clearTokens();
        usersService.clearCurrentUser();

        // Listeners get UNAUTHORIZED only after tokens and the current user are already cleared.
        PotatoApplication.stream.onNext(ApplicationEvent.UNAUTHORIZED);
    }

    private TokenService getRefreshTokenService(final Retrofit.Builder retrofitBuilder, Preferences preferences) {

        // Built only once. Preferences and builder passed on later calls are ignored.
        if (refreshTokenService == null) {
            synchronized (this) {
                if (refreshTokenService == null) {
                    refreshTokenService = new TokenService(preferences, retrofitBuilder
                      .build()
                      .create(AuthApi.class));
                }
            }
        }

        return refreshTokenService;
    }
}
