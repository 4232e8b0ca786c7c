package com.pelbetra.base.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.utils.OkHttpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fails a call at once when there is no connection, and signs every call that names no
 * Authorization of its own (the token and client calls do) with the user's access token. The
 * header is the same string PotatoAuthenticator compares against the stored token.
 */
public class PotatoInterceptor implements Interceptor {
    private final ConnectivityManager connectivityManager;
    private final Preferences preferences;

    public PotatoInterceptor(ConnectivityManager connectivityManager, Preferences preferences) {
        this.connectivityManager = connectivityManager;
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            throw new IOException("No network connection");
        }

        Request request = chain.request();
        // Read on every call, so a token stored or refreshed after construction is used.
        String authorization = OkHttpUtils.getBearerAuthString(preferences.getAccessToken());
        if (request.header("Authorization") == null && authorization != null) {
            request = request.newBuilder().header("Authorization", authorization).build();
        }
        return chain.proceed(request);
    }
}
