/*
 * Fetches the terms of service, privacy policy and data policy, and records acceptance of the
 * terms, through ClientApi. Each call builds its Bearer header from a token held in Preferences.
 * The three reads use the client access token, while acceptance uses the access token from
 * getAccessToken, so the two kinds of call depend on different stored tokens.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.DataPolicy;
import com.pelbetra.base.models.PrivacyPolicy;
import com.pelbetra.base.models.TermsOfService;
import com.pelbetra.base.models.UserTermsOfService;
import com.pelbetra.base.network.apis.ClientApi;
import com.pelbetra.base.utils.OkHttpUtils;

import io.reactivex.Observable;

public class ClientService {
    private final ClientApi clientApi;
    private final Preferences preferences;

    public ClientService(@NonNull
                         Preferences preferences,
                         @NonNull
                         ClientApi clientApi) {
        this.clientApi = clientApi;
        this.preferences = preferences;
    }

    public Observable<TermsOfService> getTermsOfService() {
        return clientApi.getTermsOfService(OkHttpUtils.getBearerAuthString(preferences.getClientAccessToken()));
    }

    /**
     * The token is read on each call rather than at construction, so a token stored later is
     * picked up; acceptedVersion and execute are passed through unchanged.
     */
    public Observable<UserTermsOfService> acceptTermsOfService(String acceptedVersion, boolean execute) {
        return clientApi.acceptTermsOfService(OkHttpUtils.getBearerAuthString(preferences.getAccessToken()), acceptedVersion, execute);
    }

    public Observable<PrivacyPolicy> getPrivacyPolicy() {
        return clientApi.getPrivacyPolicy(OkHttpUtils.getBearerAuthString(preferences.getClientAccessToken()));
    }

    public Observable<DataPolicy> getDataPolicy() {
        return clientApi.getDataPolicy(OkHttpUtils.getBearerAuthString(preferences.getClientAccessToken()));
    }
}
