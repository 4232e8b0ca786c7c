/*
 * Builds each network API interface as a Retrofit proxy and hands it to the Dagger graph. Every
 * provider method takes the Retrofit binding supplied by the graph and calls retrofit.create on
 * one interface class, so all twelve APIs share that instance's base URL, HTTP client and
 * converters. Each method is scoped @Singleton, so a component builds each proxy once and then
 * reuses it.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ActivitiesApi;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.network.apis.ClientApi;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.network.apis.FeedBannersApi;
import com.pelbetra.base.network.apis.FollowsApi;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.network.apis.ProviderAccountsApi;
import com.pelbetra.base.network.apis.UserActivityApi;
import com.pelbetra.base.network.apis.UsersApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * The module keeps no fields, so any instance gives the same results. The matching ApiModule_*
 * factory classes call these methods by name, so renaming one here means changing that call too.
 */
@dagger.Module
public class ApiModule {
    @Provides
    @Singleton
    public ActivitiesApi providesActivitiesApi(Retrofit retrofit) {
        // retrofit.create returns a proxy that turns each annotated interface method into an HTTP
        // call. No request is made at this point.
        return retrofit.create(ActivitiesApi.class);
    }

    @Provides
    @Singleton
    public UserActivityApi providesUserActivityApiApi(Retrofit retrofit) {
        return retrofit.create(UserActivityApi.class);
    }

    @Provides
    @Singleton
    public AuthApi providesAuthApi(Retrofit retrofit) {
        return retrofit.create(AuthApi.class);
    }

    @Provides
    @Singleton
    public ClientApi providesClientApi(Retrofit retrofit) {
        return retrofit.create(ClientApi.class);
    }

    @Provides
    @Singleton
    public CommunityApi providesCommunityApi(Retrofit retrofit) {
        return retrofit.create(CommunityApi.class);
    }

    @Provides
    @Singleton
    public FeedBannersApi provideFeedBannersApi(Retrofit retrofit) {
        return retrofit.create(FeedBannersApi.class);
    }

    @Provides
    @Singleton
    public PostsApi providePostsApi(Retrofit retrofit) {
        return retrofit.create(PostsApi.class);
    }

    @Provides
    @Singleton
    public FollowsApi provideFollowsApi(Retrofit retrofit) {
        return retrofit.create(FollowsApi.class);
    }

    @Provides
    @Singleton
    public UsersApi provideUsersApi(Retrofit retrofit) {
        return retrofit.create(UsersApi.class);
    }

    @Provides
    @Singleton
    public GroupsApi provideGroupsApi(Retrofit retrofit) {
        return retrofit.create(GroupsApi.class);
    }

    @Provides
    @Singleton
    public HashtagsApi provideHashtagsApi(Retrofit retrofit) {
        return retrofit.create(HashtagsApi.class);
    }

    @Provides
    @Singleton
    public ProviderAccountsApi provideProviderAccountsApi(Retrofit retrofit) {
        return retrofit.create(ProviderAccountsApi.class);
    }
}
