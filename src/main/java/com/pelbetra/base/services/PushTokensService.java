/*
 * Registers the stored Firebase push token with the server through AuthApi and records in
 * Preferences that this was done, so later calls skip the request unless forced.
 */
package com.pelbetra.base.services;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushTokensService {

    private final Preferences preferences;
    private final AuthApi authApi;

    public PushTokensService(@NonNull Preferences preferences, @NonNull AuthApi authApi) {
        this.preferences = preferences;
        this.authApi = authApi;
    }

    public void sync() {
        sync(false);
    }

    /**
     * Nothing happens unless both a Firebase token and an access token are stored. The request
     * runs on the IO scheduler, and the synced flag is set only when a push token is emitted, so a
     * failed request leaves the flag unset and the next sync tries again. The returned Disposable
     * is discarded, so the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void sync(boolean forceSync) {
        String firebaseToken = preferences.getFirebaseToken();
        if (TextUtils.isEmpty(firebaseToken)) {
            return;
        }

        String accessToken = preferences.getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }

        boolean isTokenSynced = preferences.getFirebaseSynced();
        if (forceSync || !isTokenSynced) {
            authApi.createPushToken(firebaseToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pushToken -> preferences.setFirebaseSynced(true));
        }
    }
}
