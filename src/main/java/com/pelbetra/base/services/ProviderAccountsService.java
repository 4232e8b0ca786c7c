/*
 * Sends provider-account create, update and delete requests and, once each one succeeds, reloads
 * the current user and emits that user instead of the returned account. All three calls pass their
 * API result through the same reloadAndGetMe transformer, so every change depends on UsersService
 * being usable.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.ProviderAccount;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.apis.ProviderAccountsApi;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class ProviderAccountsService {

    private final ProviderAccountsApi providerAccountsApi;
    private final UsersService usersService;

    public ProviderAccountsService(@NonNull ProviderAccountsApi providerAccountsApi,
                                   @NonNull UsersService usersService) {
        this.providerAccountsApi = providerAccountsApi;
        this.usersService = usersService;
    }

    public Observable<User> create(@NonNull String accessToken,
                                   @NonNull String accessTokenSecret,
                                   @NonNull String provider,
                                   @NonNull String providerId) {
        return providerAccountsApi.createProviderAccount(accessToken, accessTokenSecret, provider, providerId)
                .compose(reloadAndGetMe());
    }

    public Observable<User> update(@NonNull String providerAccountId, @NonNull String value) {
        return providerAccountsApi.updateProviderAccount(providerAccountId, value)
                .compose(reloadAndGetMe());
    }

    public Observable<User> delete(@NonNull String providerAccountId) {
        return providerAccountsApi.deleteProviderAccount(providerAccountId)
                .compose(reloadAndGetMe());
    }

    /**
     * The account value is dropped. flatMapCompletable runs reloadMe for each account emitted, and
     * andThen subscribes to getMe only after the API observable and every reload have completed.
     * An error from the request or from a reload ends the chain, and getMe is then never
     * subscribed.
     */
    private ObservableTransformer<ProviderAccount, User> reloadAndGetMe() {
        return observable -> observable.flatMapCompletable(providerAccount -> usersService.reloadMe())
                .andThen(usersService.getMe());
    }
}
