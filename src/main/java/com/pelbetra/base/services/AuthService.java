/*
 * Groups sign-in and registration calls for client credentials, email, Twitter and Facebook, each
 * forwarded unchanged to AuthApi, plus a local authorization check and a logout that clears local
 * state. The token and user services are used only by the two methods that make no network call:
 * assertAuthorized reads the stored tokens, and logout wipes the user and tokens before ending any
 * Facebook session.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.Registration;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.network.response.AuthResponse;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public class AuthService {

    private final AuthApi authApi;
    private final TokenService tokenService;
    private final UsersService usersService;

    public AuthService(@NonNull AuthApi authApi, TokenService tokenService, UsersService usersService) {
        this.authApi = authApi;
        this.tokenService = tokenService;
        this.usersService = usersService;
    }

    public Flowable<AuthResponse> clientCredentials(String authorization) {
        return authApi.clientCredentials(authorization);
    }

    public Observable<User> registerTwitter(String tokenKey, String tokenSecret, String codeVerifier, Registration registration) {
        return authApi.registerTwitter(tokenKey, tokenSecret, codeVerifier, registration);
    }

    public Observable<User> registerFacebook(String accessToken, Registration registration) {
        return authApi.registerFacebook(accessToken, registration);
    }

    public Observable<User> registerEmail(String authorization, Registration registration) {
        return authApi.registerEmail(authorization, registration);
    }

    public Observable<AuthResponse> authenticate(String authorization, Credentials credentials) {
        return authApi.authenticate(authorization, credentials);
    }

    public Observable<AuthResponse> authenticateTwitter(String tokenKey, String tokenSecret, String codeVerifier) {
        return authApi.authenticateTwitter(tokenKey, tokenSecret, codeVerifier);
    }

    public Observable<AuthResponse> authenticateFacebook(String accessToken, String codeVerifier) {
        return authApi.authenticateFacebook(accessToken, codeVerifier);
    }

    /**
     * True only when both the access token and the refresh token are non-empty, so a stored access
     * token on its own counts as unauthorized; nothing is sent to the server, so an expired token
     * still passes.
     */
    public boolean assertAuthorized() {
        return !TextUtils.isEmpty(tokenService.getAccessToken()) && !TextUtils.isEmpty(tokenService.getRefreshToken());
    }

    public void logout() {
        usersService.clearCurrentUser();
        tokenService.clearTokens();
        // LoginManager is called only when the Facebook SDK has been initialized, so logout also
        // works in sessions that never started Facebook.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
    }
}
