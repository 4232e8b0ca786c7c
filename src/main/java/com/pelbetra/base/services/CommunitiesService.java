/*
 * Provides the current community by combining a database row, a network fetch and an in-memory
 * copy held in cachedCommunity. fetchCommunity first makes sure a client access token exists,
 * requesting one with client credentials when Preferences has none, and then loads the community
 * with that token; every network result updates cachedCommunity. getCurrentCommunityBlocking tries
 * the cached copy first, then the database, then the network, and blocks the caller until one of
 * them yields a value.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.network.response.AuthResponse;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.CommunityOperator;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.rx.Transformers;
import com.pelbetra.base.utils.OkHttpUtils;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Flowable;

import java.util.concurrent.atomic.AtomicReference;

public class CommunitiesService extends HoneycommbService<Community> {
    private final Config config;
    private final Preferences preferences;
    private final CommunityApi communityApi;
    private final AuthService authService;
    /**
     * Last community received from the API; null until the first network fetch and again after
     * clearCachedCommunity.
     */
    private final AtomicReference<Community> cachedCommunity;
    private final HoneycommbDatabase database;
    private final CommunityDao communityDao;
    /**
     * Number of times the client credentials request is resubscribed after an error before the
     * failure reaches the caller.
     */
    private int apiRetryCount;

    public CommunitiesService(int apiRetryCount,
                              @NonNull
                              Config config,
                              @NonNull
                              Preferences preferences,
                              @NonNull
                              CommunityApi communityApi,
                              @NonNull
                              AuthService authService,
                              @NonNull
                              HoneycommbDatabase database) {
        this.apiRetryCount = apiRetryCount;
        this.config = config;
        this.preferences = preferences;
        this.communityApi = communityApi;
        this.authService = authService;
        this.cachedCommunity = new AtomicReference<>();
        this.database = database;
        this.communityDao = database.communityDao();
    }

    @Override
    public BaseOperator<Community> createModelOperator() {
        return new CommunityOperator(database);
    }

    public Flowable<Community> fetchCommunity() {
        Flowable<String> fetchAccessToken;
        // An empty stored token triggers the credentials request; with apiRetryCount of 2, for
        // example, the request can run up to three times, and each token received is saved to
        // Preferences before it is used.
        if (TextUtils.isEmpty(preferences.getClientAccessToken())) {
            fetchAccessToken = authService.clientCredentials(OkHttpUtils.getBasicAuthString(config.getAuthorization()))
                    .retry(apiRetryCount)
                    .map(AuthResponse::getAccessToken)
                    .doOnNext(preferences::setClientAccessToken);
        } else {
            fetchAccessToken = Flowable.just(preferences.getClientAccessToken());
        }

        // switchMap drops an in-flight community request if a newer token arrives, and the compose
        // step gets the cached community read at this moment, so a later cache update does not
        // change where this stream starts.
        return fetchAccessToken.switchMap(this::getCommunityWithAuthorization)
                .compose(Transformers.startWithIfPresent(cachedCommunity.get()));
    }

    public Flowable<Community> getCommunityWithAuthorization(String authorization) {
        return getObject(communityDao.getCurrentCommunityAsList(), communityApi.community(OkHttpUtils.getBearerAuthString(authorization)).doOnNext(community -> cachedCommunity.set(community)));
    }

    @NonNull
    public Community getCurrentCommunityBlocking() {
        if (cachedCommunity.get() != null) {
            return cachedCommunity.get();
        }

        // The database query runs first, and fetchCommunity is subscribed only when that query
        // completes without a row; errors go through Functions.exponentialBackoff(4), and
        // blockingFirst holds the calling thread until a community arrives.
        return communityDao.getCurrentCommunityAsList().compose(Transformers.firstElementOrComplete())
                .switchIfEmpty(fetchCommunity())
                .retryWhen(Functions.exponentialBackoff(4))
                .blockingFirst();
    }

    @Nullable
    public Community getCachedCommunity() {
        return cachedCommunity.get();
    }

    public void clearCachedCommunity() {
        cachedCommunity.set(null);
    }
}
