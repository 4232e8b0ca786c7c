/*
 * Declares how each service singleton is built from API interfaces, Preferences, Config, the
 * HoneycommbDatabase and other services. Dagger resolves the arguments, so the services form a
 * graph. UsersService feeds the auth, follows, group-user, provider-account and record-handler
 * services. TokenService and UsersService feed AuthService, which in turn feeds
 * CommunitiesService. With @Singleton, each type is built at most once per component, and that one
 * instance is shared by every dependent. Most methods only forward their arguments to a
 * constructor.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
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
import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FeedBannersService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUserRecordHandler;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ServiceModule {
  @Provides @Singleton
  public ActivitiesService provideActivitiesService(ActivitiesApi activitiesApi) {
    return new ActivitiesService(activitiesApi);
  }

  @Provides @Singleton
  public UserActivityService provideActivityService(UserActivityApi userActivityApi) {
    return new UserActivityService(userActivityApi);
  }

  /**
   * TokenService and UsersService are arguments here, so both are built before AuthService.
   */
  @Provides @Singleton
  public AuthService provideAuthService(
      AuthApi authApi,
      TokenService tokenService,
      UsersService usersService) {
    return new AuthService(authApi, tokenService, usersService);
  }

  @Provides @Singleton
  public ClientService provideClientService(ClientApi clientApi, Preferences preferences) {
    // The arguments reach the constructor in the opposite order to this method's parameters:
    // Preferences first, then ClientApi.
    return new ClientService(preferences, clientApi);
  }

  @Provides @Singleton
  public CommunitiesService provideCommunitiesService(
      Config config,
      Preferences preferences,
      CommunityApi communityApi,
      AuthService authService,
      HoneycommbDatabase database) {
    // The first constructor argument is fixed at Integer.MAX_VALUE (2147483647) rather than read
    // from Config. The other five are forwarded in parameter order.
    return new CommunitiesService(
        Integer.MAX_VALUE,
        config,
        preferences,
        communityApi,
        authService,
        database);
  }

  @Provides @Singleton
  public FeedBannersService provideFeedBannerService(FeedBannersApi feedBannersApi, HoneycommbDatabase database) {
    return new FeedBannersService(feedBannersApi, database);
  }

  /**
   * FlagsService, LikesService and PostsService all take the same PostsApi instance.
   */
  @Provides @Singleton
  public FlagsService provideFlagsService(PostsApi postApi) {
    return new FlagsService(postApi);
  }

  @Provides @Singleton
  public FollowsService provideFollowsService(
      FollowsApi followsApi,
      UsersService usersService) {
    return new FollowsService(followsApi, usersService);
  }

  /**
   * GroupsService needs GroupUserRecordHandler and GroupUsersService. Each of those in turn needs
   * GroupsApi, the database and UsersService, so all of them share those instances.
   */
  @Provides @Singleton
  public GroupsService provideGroupsService(
      GroupsApi groupsApi,
      HoneycommbDatabase database,
      GroupUserRecordHandler groupUserRecordHandler,
      GroupUsersService groupUsersService) {
    return new GroupsService(groupsApi, database, groupUserRecordHandler, groupUsersService);
  }

  @Provides @Singleton
  public GroupUsersService provideGroupUsersService(
      GroupsApi groupsApi,
      HoneycommbDatabase database,
      UsersService usersService) {
    return new GroupUsersService(groupsApi, database, usersService);
  }

  @Provides @Singleton
  public HashtagsService provideHashtagService(HashtagsApi hashtagsApi) {
    return new HashtagsService(hashtagsApi);
  }

  @Provides @Singleton
  public LikesService provideLikesService(PostsApi postsApi) {
    return new LikesService(postsApi);
  }

  @Provides @Singleton
  public PostsService providePostsService(PostsApi postsApi) {
    return new PostsService(postsApi);
  }

  @Provides @Singleton
  public ProviderAccountsService provideProviderAccountsService(
      ProviderAccountsApi providerAccountsApi,
      UsersService usersService) {
    return new ProviderAccountsService(providerAccountsApi, usersService);
  }

  /**
   * PushTokensService and TokenService take the same two inputs, Preferences and AuthApi, in the
   * same order, but they remain separate singletons.
   */
  @Provides @Singleton
  public PushTokensService providePushTokenService(Preferences preferences, AuthApi authApi) {
    return new PushTokensService(preferences, authApi);
  }

  /**
   * Search spans three APIs: users, hashtags and groups.
   */
  @Provides @Singleton
  public SearchService providesSearchService(UsersApi usersApi, HashtagsApi hashtagsApi, GroupsApi groupsApi) {
    return new SearchService(usersApi, hashtagsApi, groupsApi);
  }

  @Provides @Singleton
  public TokenService provideTokenService(Preferences preferences, AuthApi authApi) {
    return new TokenService(preferences, authApi);
  }

  @Provides @Singleton
  public TwitterService provideTwitterService() {
    // TwitterService is built with no injected inputs.
    return new TwitterService();
  }

  @Provides @Singleton
  public UsersService provideUsersService(
      Preferences preferences,
      UsersApi usersApi,
      HoneycommbDatabase database) {
    // UsersService depends only on Preferences, UsersApi and the database, not on other services.
    // The many services that take it are built on top of it.
    return new UsersService(preferences, usersApi, database);
  }

  @Provides @Singleton
  public GroupUserRecordHandler provideGroupUserRecordHandler(
      HoneycommbDatabase database,
      GroupsApi groupsApi,
      UsersService usersService) {
    return new GroupUserRecordHandler(database, groupsApi, usersService);
  }
}
