/*
 * Builds and holds the application's object graph. The Builder collects module instances, and
 * initialize wires one Provider for each service, API, network, storage and notification object.
 * ViewComponentImpl uses those providers to construct presenters and set them, with a few shared
 * objects, onto the application, activities and fragments. Every Provider field except
 * defaultBuilderProvider is wrapped in DoubleCheck, so its object is created on the first get()
 * and then reused for the life of this component instance. Presenters are never cached: each
 * inject call builds new ones from the shared services.
 */
package com.pelbetra.base.component;

import android.app.NotificationManager;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.google.gson.Gson;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.ClosedJoinActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.CreateActivity_MembersInjector;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.GroupViewActivity_MembersInjector;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.InjectedActivity_MembersInjector;
import com.pelbetra.base.activities.JoinActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.MainActivity_MembersInjector;
import com.pelbetra.base.activities.MobileNotificationsActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.WelcomeActivity;
import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.app.PotatoApplication_MembersInjector;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.fragments.ActivityFragment;
import com.pelbetra.base.fragments.CommentViewFragment;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment_MembersInjector;
import com.pelbetra.base.fragments.DisplayImageFragment;
import com.pelbetra.base.fragments.EditPostFragment;
import com.pelbetra.base.fragments.EditPostFragment_MembersInjector;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.FeedFragment_MembersInjector;
import com.pelbetra.base.fragments.ForgotPasswordFragment;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupJoinFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.fragments.InjectedChildrenViewFragment_MembersInjector;
import com.pelbetra.base.fragments.InjectedFragment_MembersInjector;
import com.pelbetra.base.fragments.LikesFragment;
import com.pelbetra.base.fragments.PostViewFragment;
import com.pelbetra.base.fragments.PostViewFragment_MembersInjector;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;
import com.pelbetra.base.fragments.SettingsFragment;
import com.pelbetra.base.fragments.SignInFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.SlideMenuFragment_MembersInjector;
import com.pelbetra.base.fragments.UserActivityFragment;
import com.pelbetra.base.fragments.UserBiographyFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.fragments.UserFragment_MembersInjector;
import com.pelbetra.base.fragments.UserPostsFragment;
import com.pelbetra.base.fragments.VideoFullscreenFragment;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.ApiModule_ProvideFeedBannersApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideFollowsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideGroupsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideHashtagsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidePostsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideProviderAccountsApiFactory;
import com.pelbetra.base.module.ApiModule_ProvideUsersApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesActivitiesApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesAuthApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesClientApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesCommunityApiFactory;
import com.pelbetra.base.module.ApiModule_ProvidesUserActivityApiApiFactory;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.AppModule_ProvideConfigFactory;
import com.pelbetra.base.module.AppModule_ProvideExecutorServiceFactory;
import com.pelbetra.base.module.AppModule_ProvideNotificationChannelsFactory;
import com.pelbetra.base.module.AppModule_ProvideNotificationManagerCompatFactory;
import com.pelbetra.base.module.AppModule_ProvideNotificationManagerFactory;
import com.pelbetra.base.module.AppModule_ProvidePreferencesFactory;
import com.pelbetra.base.module.AppModule_ProvideTipToolFactory;
import com.pelbetra.base.module.AppModule_ProvideUploadManagerFactory;
import com.pelbetra.base.module.DaoModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.DatabaseModule_ProvideHoneycommbDatabaseFactory;
import com.pelbetra.base.module.PresenterModule_ProvideApplicationPresenterFactory;
import com.pelbetra.base.module.PresenterModule_ProvideAutocompletePresenterFactory;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.RetrofitModule_DefaultBuilderFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideCacheFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideGsonFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideOkHttpClientFactory;
import com.pelbetra.base.module.RetrofitModule_ProvidePotatoInterceptorFactory;
import com.pelbetra.base.module.RetrofitModule_ProvideRetrofitFactory;
import com.pelbetra.base.module.S3Module;
import com.pelbetra.base.module.S3Module_ProvideAmazonS3Factory;
import com.pelbetra.base.module.S3Module_ProvideCredentialsProviderFactory;
import com.pelbetra.base.module.S3Module_ProvideS3Factory;
import com.pelbetra.base.module.S3Module_ProvideTransferUtilityFactory;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.SchedulerModule_ProvideIoSchedulerFactory;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.module.ServiceModule_ProvideActivitiesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideActivityServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideAuthServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideClientServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideCommunitiesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFeedBannerServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFlagsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideFollowsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideGroupUserRecordHandlerFactory;
import com.pelbetra.base.module.ServiceModule_ProvideGroupUsersServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideGroupsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideHashtagServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideLikesServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePostsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideProviderAccountsServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidePushTokenServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideTokenServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideTwitterServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvideUsersServiceFactory;
import com.pelbetra.base.module.ServiceModule_ProvidesSearchServiceFactory;
import com.pelbetra.base.network.PotatoInterceptor;
import com.pelbetra.base.network.UploadManager;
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
import com.pelbetra.base.presenters.ActivityPresenter;
import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.presenters.BrowserPresenter;
import com.pelbetra.base.presenters.ClosedJoinPresenter;
import com.pelbetra.base.presenters.CommentViewPresenter;
import com.pelbetra.base.presenters.CreatePresenter;
import com.pelbetra.base.presenters.DataPolicyPresenter;
import com.pelbetra.base.presenters.DiscoverHostPresenter;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.EditPostPresenter;
import com.pelbetra.base.presenters.EditProfilePresenter;
import com.pelbetra.base.presenters.FeedPresenter;
import com.pelbetra.base.presenters.ForgotPasswordPresenter;
import com.pelbetra.base.presenters.FullscreenMediaPresenter;
import com.pelbetra.base.presenters.GroupFeedPresenter;
import com.pelbetra.base.presenters.GroupJoinPresenter;
import com.pelbetra.base.presenters.GroupMemberPresenter;
import com.pelbetra.base.presenters.GroupPermissionsPresenter;
import com.pelbetra.base.presenters.GroupSettingsPresenter;
import com.pelbetra.base.presenters.GroupViewPresenter;
import com.pelbetra.base.presenters.HashtagPresenter;
import com.pelbetra.base.presenters.JoinPresenter;
import com.pelbetra.base.presenters.LicensesPresenter;
import com.pelbetra.base.presenters.LikesPresenter;
import com.pelbetra.base.presenters.MainPresenter;
import com.pelbetra.base.presenters.MediaDisplayPresenter;
import com.pelbetra.base.presenters.MobileNotificationsPresenter;
import com.pelbetra.base.presenters.PostViewPresenter;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter;
import com.pelbetra.base.presenters.SearchGroupPresenter;
import com.pelbetra.base.presenters.SearchPresenter;
import com.pelbetra.base.presenters.SearchTagPresenter;
import com.pelbetra.base.presenters.SearchUserPresenter;
import com.pelbetra.base.presenters.SettingsPresenter;
import com.pelbetra.base.presenters.SignInPresenter;
import com.pelbetra.base.presenters.SlideMenuPresenter;
import com.pelbetra.base.presenters.SplashPresenter;
import com.pelbetra.base.presenters.TermsPresenter;
import com.pelbetra.base.presenters.UserActivityFeedPresenter;
import com.pelbetra.base.presenters.UserBiographyPresenter;
import com.pelbetra.base.presenters.UserPostsPresenter;
import com.pelbetra.base.presenters.UserPresenter;
import com.pelbetra.base.presenters.UserViewPresenter;
import com.pelbetra.base.presenters.WelcomePresenter;
import com.pelbetra.base.rx.S3;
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
import com.pelbetra.base.utils.notification.HCNotificationManager;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent. The constructor is private, so instances come only from Builder.build,
 * after the required modules have been checked. Each instance owns its own DoubleCheck caches, so
 * two built components never share a service object, even when they were given the same module
 * objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cognito credentials are built from Config. The only reader in initialize is
   * provideAmazonS3Provider, so nothing is created here until the S3 chain is first pulled through
   * UploadManager.
   */
  private Provider<CognitoCachingCredentialsProvider> provideCredentialsProvider;

  /**
   * The AmazonS3 client is created from the cached credentials provider. It feeds only the
   * TransferUtility provider.
   */
  private Provider<AmazonS3> provideAmazonS3Provider;

  /**
   * TransferUtility is built on the shared AmazonS3 client. Its only consumer is
   * provideS3Provider, which pairs it with Config.
   */
  private Provider<TransferUtility> provideTransferUtilityProvider;

  /**
   * The S3 wrapper combines Config and TransferUtility. Within this component it is read only by
   * the UploadManager provider.
   */
  private Provider<S3> provideS3Provider;

  /**
   * The ExecutorService comes from AppModule and is handed only to UploadManager. Because it is
   * wrapped in DoubleCheck, one executor instance serves every UploadManager call for this
   * component.
   */
  private Provider<ExecutorService> provideExecutorServiceProvider;

  /**
   * UploadManager depends on the notification manager, PostsService, Preferences, S3 and the
   * executor. The single cached instance goes both into several presenters and directly into
   * MainActivity, GroupViewActivity, PostViewFragment and CommentViewFragment, so they all observe
   * the same upload state.
   */
  private Provider<UploadManager> provideUploadManagerProvider;

  /**
   * Preferences is the widest root of the graph. The interceptor, OkHttpClient, the users, token,
   * push-token, client and communities services, TipTool, UploadManager and several presenters all
   * read this one cached instance.
   */
  private Provider<Preferences> providePreferencesProvider;

  /**
   * GroupUserRecordHandler is built from the database, GroupsApi and UsersService. Only
   * GroupsService consumes it.
   */
  private Provider<GroupUserRecordHandler> provideGroupUserRecordHandlerProvider;

  /**
   * GroupUsersService takes the same three inputs as the record handler. It is shared by
   * GroupsService, GroupSettingsPresenter and GroupMemberPresenter.
   */
  private Provider<GroupUsersService> provideGroupUsersServiceProvider;

  /**
   * GroupsService combines GroupsApi, the database, the record handler and GroupUsersService, so
   * both group providers must be assigned before it.
   */
  private Provider<GroupsService> provideGroupsServiceProvider;

  /**
   * FlagsService is built on PostsApi alone. It is passed to the feed-style presenters: hashtag,
   * user posts, user activity, feed, post view and comment view.
   */
  private Provider<FlagsService> provideFlagsServiceProvider;

  /**
   * One cached Gson instance is used by the default Retrofit builder factory and is also exposed
   * through gson(), so callers serialize the same way as the network layer.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * The OkHttp cache is consumed only by the OkHttpClient provider.
   */
  private Provider<Cache> provideCacheProvider;

  /**
   * This field holds the concrete factory rather than a DoubleCheck wrapper. Every time the
   * OkHttpClient or Retrofit factory asks it for a value, the module method runs again instead of
   * returning a cached object.
   */
  private RetrofitModule_DefaultBuilderFactory defaultBuilderProvider;

  /**
   * The OkHttpClient is built from the interceptor, Preferences, Config, the cache and a default
   * builder. Retrofit is its only consumer.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * SearchService is built over the users, hashtags and groups APIs. It feeds the autocomplete and
   * search presenters, and it is injected directly into PostViewFragment and CommentViewFragment.
   */
  private Provider<SearchService> providesSearchServiceProvider;

  /**
   * Every API provider below reads this one cached Retrofit instance, so all APIs share a single
   * HTTP client, cache and interceptor.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * GroupsApi is read by the record handler, GroupUsersService, GroupsService and SearchService.
   */
  private Provider<GroupsApi> provideGroupsApiProvider;

  /**
   * ClientService is built from ClientApi and Preferences. It serves the terms, privacy policy,
   * data policy and main presenters.
   */
  private Provider<ClientService> provideClientServiceProvider;

  /**
   * HashtagsService is built on HashtagsApi. It serves the hashtag, search tag and discover
   * presenters.
   */
  private Provider<HashtagsService> provideHashtagServiceProvider;

  /**
   * The database takes no graph inputs beyond DatabaseModule. It is shared by the users, group
   * record handler, group users, groups, communities and feed banner services.
   */
  private Provider<HoneycommbDatabase> provideHoneycommbDatabaseProvider;

  /**
   * TipTool is built from Preferences and CommunitiesService. It is injected directly into
   * MainActivity, GroupViewActivity, UserFragment and SlideMenuFragment.
   */
  private Provider<TipTool> provideTipToolProvider;

  /**
   * UsersService is built from Preferences, UsersApi and the database. It is the most widely
   * consumed service: other services such as auth, groups, follows and provider accounts also
   * depend on it.
   */
  private Provider<UsersService> provideUsersServiceProvider;

  private Provider<PostsService> providePostsServiceProvider;

  /**
   * The notification channel list comes from AppModule and is passed only to
   * HCNotificationManager.
   */
  private Provider<List<HCNotificationManager.Channel>> provideNotificationChannelsProvider;

  /**
   * Although named "Compat", this provider yields the platform NotificationManager type, which
   * HCNotificationManager wraps.
   */
  private Provider<NotificationManager> provideNotificationManagerCompatProvider;

  /**
   * HCNotificationManager combines the platform manager with the channel list. Its only consumer
   * is UploadManager.
   */
  private Provider<HCNotificationManager> provideNotificationManagerProvider;

  /**
   * FeedBannersService is built from FeedBannersApi and the database. Only FeedPresenter uses it.
   */
  private Provider<FeedBannersService> provideFeedBannerServiceProvider;

  /**
   * LikesService is built on PostsApi. It is used by every presenter that shows posts or likes.
   */
  private Provider<LikesService> provideLikesServiceProvider;

  /**
   * TokenService is built from Preferences and AuthApi. It is consumed only by AuthService.
   */
  private Provider<TokenService> provideTokenServiceProvider;

  /**
   * AuthService combines AuthApi, TokenService and UsersService. CommunitiesService depends on it,
   * so AuthService must be assigned before CommunitiesService.
   */
  private Provider<AuthService> provideAuthServiceProvider;

  /**
   * FollowsService is built from FollowsApi and UsersService.
   */
  private Provider<FollowsService> provideFollowsServiceProvider;

  /**
   * PushTokensService is built from Preferences and AuthApi. It is used by the application, join
   * and sign-in presenters.
   */
  private Provider<PushTokensService> providePushTokenServiceProvider;

  /**
   * ProviderAccountsService is built from its API and UsersService. It serves the create and
   * settings presenters.
   */
  private Provider<ProviderAccountsService> provideProviderAccountsServiceProvider;

  /**
   * TwitterService is created with no inputs from this graph.
   */
  private Provider<TwitterService> provideTwitterServiceProvider;

  /**
   * ActivitiesService is built on ActivitiesApi and used by ActivityPresenter. It is a different
   * service from the UserActivityService held in the next field.
   */
  private Provider<ActivitiesService> provideActivitiesServiceProvider;

  /**
   * Despite its name, this field holds UserActivityService, built on UserActivityApi. Only
   * UserActivityFeedPresenter uses it.
   */
  private Provider<UserActivityService> provideActivityServiceProvider;

  /**
   * Config feeds the default Retrofit builder, OkHttpClient, CommunitiesService, the S3
   * credentials and S3 wrapper, and the join and sign-in presenters. It is also injected into
   * PostViewFragment and CommentViewFragment.
   */
  private Provider<Config> provideConfigProvider;

  /**
   * The SchedulerModule instance is kept itself instead of a provider. Each injection that needs
   * the io scheduler asks the module again, and nothing in this class caches the result.
   */
  private SchedulerModule schedulerModule;

  /**
   * CommunitiesService is built from Config, Preferences, CommunityApi, AuthService and the
   * database. Nearly every presenter takes it, as does TipTool.
   */
  private Provider<CommunitiesService> provideCommunitiesServiceProvider;

  /**
   * The interceptor reads Preferences and is passed into OkHttpClient, so it takes part in every
   * API call made through Retrofit.
   */
  private Provider<PotatoInterceptor> providePotatoInterceptorProvider;

  /**
   * Each API field from here down is created from the shared Retrofit provider and is cached once
   * by DoubleCheck. PostsApi itself backs the posts, likes and flags services.
   */
  private Provider<PostsApi> providePostsApiProvider;

  /**
   * UsersApi serves both UsersService and SearchService.
   */
  private Provider<UsersApi> provideUsersApiProvider;

  /**
   * AuthApi serves the token, auth and push-token services.
   */
  private Provider<AuthApi> providesAuthApiProvider;

  private Provider<CommunityApi> providesCommunityApiProvider;

  private Provider<ClientApi> providesClientApiProvider;

  private Provider<ProviderAccountsApi> provideProviderAccountsApiProvider;

  /**
   * HashtagsApi serves both HashtagsService and SearchService.
   */
  private Provider<HashtagsApi> provideHashtagsApiProvider;

  private Provider<FollowsApi> provideFollowsApiProvider;

  private Provider<ActivitiesApi> providesActivitiesApiProvider;

  private Provider<UserActivityApi> providesUserActivityApiApiProvider;

  private Provider<FeedBannersApi> provideFeedBannersApiProvider;

  /**
   * Runs initialize once. No service object exists after construction; each one is created on its
   * first get().
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on every call. Builders are not shared.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each Factory.create call captures the current value of the
   * provider fields passed to it, so every field used as an argument must already be assigned, or
   * the factory would hold null. For example, Preferences is assigned before the interceptor, the
   * interceptor before OkHttpClient, and OkHttpClient before Retrofit.
   */
  private void initialize(final Builder builder) {
    // Preferences comes first because the interceptor, OkHttpClient and many services read it.
    this.providePreferencesProvider = DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(builder.appModule));
    this.providePotatoInterceptorProvider = DoubleCheck.provider(RetrofitModule_ProvidePotatoInterceptorFactory.create(builder.retrofitModule, providePreferencesProvider));
    this.provideConfigProvider = DoubleCheck.provider(AppModule_ProvideConfigFactory.create(builder.appModule));
    this.provideCacheProvider = DoubleCheck.provider(RetrofitModule_ProvideCacheFactory.create(builder.retrofitModule));
    this.provideGsonProvider = DoubleCheck.provider(RetrofitModule_ProvideGsonFactory.create(builder.retrofitModule));
    // The default builder factory needs Config and Gson, so both are assigned on the two lines
    // above.
    this.defaultBuilderProvider = RetrofitModule_DefaultBuilderFactory.create(builder.retrofitModule, provideConfigProvider, provideGsonProvider);
    // All five inputs (interceptor, Preferences, Config, cache and default builder) are already
    // assigned, which the capture rule requires.
    this.provideOkHttpClientProvider = DoubleCheck.provider(RetrofitModule_ProvideOkHttpClientFactory.create(builder.retrofitModule, providePotatoInterceptorProvider, providePreferencesProvider, provideConfigProvider, provideCacheProvider, defaultBuilderProvider));
    // Retrofit also takes the uncached default builder provider, so it receives its own builder
    // value when it asks for one.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(builder.retrofitModule, provideOkHttpClientProvider, defaultBuilderProvider));
    this.providePostsApiProvider = DoubleCheck.provider(ApiModule_ProvidePostsApiFactory.create(builder.apiModule, provideRetrofitProvider));
    this.providePostsServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePostsServiceFactory.create(builder.serviceModule, providePostsApiProvider));
    this.provideUsersApiProvider = DoubleCheck.provider(ApiModule_ProvideUsersApiFactory.create(builder.apiModule, provideRetrofitProvider));
    // The database must exist before UsersService on the next line, because that service takes it
    // as an input.
    this.provideHoneycommbDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideHoneycommbDatabaseFactory.create(builder.databaseModule));
    this.provideUsersServiceProvider = DoubleCheck.provider(ServiceModule_ProvideUsersServiceFactory.create(builder.serviceModule, providePreferencesProvider, provideUsersApiProvider, provideHoneycommbDatabaseProvider));
    this.provideGroupsApiProvider = DoubleCheck.provider(ApiModule_ProvideGroupsApiFactory.create(builder.apiModule, provideRetrofitProvider));
    // The record handler and GroupUsersService are assigned before GroupsService, which takes
    // both.
    this.provideGroupUserRecordHandlerProvider = DoubleCheck.provider(ServiceModule_ProvideGroupUserRecordHandlerFactory.create(builder.serviceModule, provideHoneycommbDatabaseProvider, provideGroupsApiProvider, provideUsersServiceProvider));
    this.provideGroupUsersServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGroupUsersServiceFactory.create(builder.serviceModule, provideGroupsApiProvider, provideHoneycommbDatabaseProvider, provideUsersServiceProvider));
    this.provideGroupsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGroupsServiceFactory.create(builder.serviceModule, provideGroupsApiProvider, provideHoneycommbDatabaseProvider, provideGroupUserRecordHandlerProvider, provideGroupUsersServiceProvider));
    this.providesAuthApiProvider = DoubleCheck.provider(ApiModule_ProvidesAuthApiFactory.create(builder.apiModule, provideRetrofitProvider));
    // TokenService is assigned before AuthService, and AuthService is assigned before
    // CommunitiesService, following their dependency chain.
    this.provideTokenServiceProvider = DoubleCheck.provider(ServiceModule_ProvideTokenServiceFactory.create(builder.serviceModule, providePreferencesProvider, providesAuthApiProvider));
    this.provideAuthServiceProvider = DoubleCheck.provider(ServiceModule_ProvideAuthServiceFactory.create(builder.serviceModule, providesAuthApiProvider, provideTokenServiceProvider, provideUsersServiceProvider));
    this.providesCommunityApiProvider = DoubleCheck.provider(ApiModule_ProvidesCommunityApiFactory.create(builder.apiModule, provideRetrofitProvider));
    this.provideCommunitiesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideCommunitiesServiceFactory.create(builder.serviceModule, provideConfigProvider, providePreferencesProvider, providesCommunityApiProvider, provideAuthServiceProvider, provideHoneycommbDatabaseProvider));
    this.providePushTokenServiceProvider = DoubleCheck.provider(ServiceModule_ProvidePushTokenServiceFactory.create(builder.serviceModule, providePreferencesProvider, providesAuthApiProvider));
    this.providesClientApiProvider = DoubleCheck.provider(ApiModule_ProvidesClientApiFactory.create(builder.apiModule, provideRetrofitProvider));
    this.provideClientServiceProvider = DoubleCheck.provider(ServiceModule_ProvideClientServiceFactory.create(builder.serviceModule, providesClientApiProvider, providePreferencesProvider));
    // The two notification inputs are assigned before HCNotificationManager, which combines them.
    this.provideNotificationManagerCompatProvider = DoubleCheck.provider(AppModule_ProvideNotificationManagerCompatFactory.create(builder.appModule));
    this.provideNotificationChannelsProvider = DoubleCheck.provider(AppModule_ProvideNotificationChannelsFactory.create(builder.appModule));
    this.provideNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideNotificationManagerFactory.create(builder.appModule, provideNotificationManagerCompatProvider, provideNotificationChannelsProvider));
    // The S3 chain runs credentials, then AmazonS3, then TransferUtility, then S3. Each step
    // captures the provider assigned on the line before it.
    this.provideCredentialsProvider = DoubleCheck.provider(S3Module_ProvideCredentialsProviderFactory.create(builder.s3Module, provideConfigProvider));
    this.provideAmazonS3Provider = DoubleCheck.provider(S3Module_ProvideAmazonS3Factory.create(builder.s3Module, provideCredentialsProvider));
    this.provideTransferUtilityProvider = DoubleCheck.provider(S3Module_ProvideTransferUtilityFactory.create(builder.s3Module, provideAmazonS3Provider));
    this.provideS3Provider = DoubleCheck.provider(S3Module_ProvideS3Factory.create(builder.s3Module, provideConfigProvider, provideTransferUtilityProvider));
    this.provideExecutorServiceProvider = DoubleCheck.provider(AppModule_ProvideExecutorServiceFactory.create(builder.appModule));
    // UploadManager is assigned only after the notification manager, PostsService, Preferences, S3
    // and the executor are all assigned.
    this.provideUploadManagerProvider = DoubleCheck.provider(AppModule_ProvideUploadManagerFactory.create(builder.appModule, provideNotificationManagerProvider, providePostsServiceProvider, providePreferencesProvider, provideS3Provider, provideExecutorServiceProvider));
    this.provideProviderAccountsApiProvider = DoubleCheck.provider(ApiModule_ProvideProviderAccountsApiFactory.create(builder.apiModule, provideRetrofitProvider));
    this.provideProviderAccountsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideProviderAccountsServiceFactory.create(builder.serviceModule, provideProviderAccountsApiProvider, provideUsersServiceProvider));
    this.provideHashtagsApiProvider = DoubleCheck.provider(ApiModule_ProvideHashtagsApiFactory.create(builder.apiModule, provideRetrofitProvider));
    // SearchService needs the users, hashtags and groups APIs, so HashtagsApi is assigned on the
    // line just above.
    this.providesSearchServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesSearchServiceFactory.create(builder.serviceModule, provideUsersApiProvider, provideHashtagsApiProvider, provideGroupsApiProvider));
    this.provideLikesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideLikesServiceFactory.create(builder.serviceModule, providePostsApiProvider));
    this.provideFlagsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFlagsServiceFactory.create(builder.serviceModule, providePostsApiProvider));
    this.provideHashtagServiceProvider = DoubleCheck.provider(ServiceModule_ProvideHashtagServiceFactory.create(builder.serviceModule, provideHashtagsApiProvider));
    this.provideTwitterServiceProvider = DoubleCheck.provider(ServiceModule_ProvideTwitterServiceFactory.create(builder.serviceModule));
    // TipTool needs CommunitiesService, which was assigned earlier in this method.
    this.provideTipToolProvider = DoubleCheck.provider(AppModule_ProvideTipToolFactory.create(builder.appModule, providePreferencesProvider, provideCommunitiesServiceProvider));
    // The module is stored directly because the io scheduler is requested through it at injection
    // time instead of through a cached provider.
    this.schedulerModule = builder.schedulerModule;
    this.provideFollowsApiProvider = DoubleCheck.provider(ApiModule_ProvideFollowsApiFactory.create(builder.apiModule, provideRetrofitProvider));
    this.provideFollowsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFollowsServiceFactory.create(builder.serviceModule, provideFollowsApiProvider, provideUsersServiceProvider));
    this.providesActivitiesApiProvider = DoubleCheck.provider(ApiModule_ProvidesActivitiesApiFactory.create(builder.apiModule, provideRetrofitProvider));
    this.provideActivitiesServiceProvider = DoubleCheck.provider(ServiceModule_ProvideActivitiesServiceFactory.create(builder.serviceModule, providesActivitiesApiProvider));
    this.providesUserActivityApiApiProvider = DoubleCheck.provider(ApiModule_ProvidesUserActivityApiApiFactory.create(builder.apiModule, provideRetrofitProvider));
    this.provideActivityServiceProvider = DoubleCheck.provider(ServiceModule_ProvideActivityServiceFactory.create(builder.serviceModule, providesUserActivityApiApiProvider));
    this.provideFeedBannersApiProvider = DoubleCheck.provider(ApiModule_ProvideFeedBannersApiFactory.create(builder.apiModule, provideRetrofitProvider));
    // Feed banners come last because nothing else in initialize depends on them.
    this.provideFeedBannerServiceProvider = DoubleCheck.provider(ServiceModule_ProvideFeedBannerServiceFactory.create(builder.serviceModule, provideFeedBannersApiProvider, provideHoneycommbDatabaseProvider));
  }

  /**
   * Like the other accessors below, this returns the component-wide cached instance. Repeated
   * calls return the same object for this component.
   */
  @Override
  public PostsService postService() {
    return providePostsServiceProvider.get();
  }

  @Override
  public UsersService usersService() {
    return provideUsersServiceProvider.get();
  }

  @Override
  public GroupsService groupsService() {
    return provideGroupsServiceProvider.get();
  }

  @Override
  public AuthService authService() {
    return provideAuthServiceProvider.get();
  }

  /**
   * Returns the same Preferences instance that the network layer and services read.
   */
  @Override
  public Preferences preferences() {
    return providePreferencesProvider.get();
  }

  @Override
  public Config config() {
    return provideConfigProvider.get();
  }

  /**
   * Returns the Gson instance that the default Retrofit builder also uses.
   */
  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  /**
   * A new ViewComponentBuilder is returned on each call. Every ViewComponentImpl reads this
   * component's providers, so all view components share the same services.
   */
  @Override
  public ViewComponent.Builder viewComponent() {
    return new ViewComponentBuilder();
  }

  /**
   * Holds the module instances until build(). Each setter rejects null through
   * Preconditions.checkNotNull and returns this for chaining.
   */
  public static final class Builder {
    private AppModule appModule;

    private RetrofitModule retrofitModule;

    private ApiModule apiModule;

    private ServiceModule serviceModule;

    private DatabaseModule databaseModule;

    private S3Module s3Module;

    private SchedulerModule schedulerModule;

    private Builder() {
    }

    /**
     * AppModule, RetrofitModule, DatabaseModule and S3Module must be supplied. ApiModule,
     * ServiceModule and SchedulerModule fall back to new instances. For example,
     * builder().appModule(a).retrofitModule(r).databaseModule(d).s3Module(s).build() succeeds with
     * defaults for the other three modules. If several required modules are missing, the exception
     * names the first one checked, in the order app, retrofit, database, S3. Calling build twice
     * yields two components with separate cached objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (retrofitModule == null) {
        throw new IllegalStateException(RetrofitModule.class.getCanonicalName() + " must be set");
      }
      // The default module is written back into the builder, so a later build on the same builder
      // reuses it.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (s3Module == null) {
        throw new IllegalStateException(S3Module.class.getCanonicalName() + " must be set");
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument throws from checkNotNull immediately, rather than from the later check in
     * build().
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * The module is null-checked and then dropped. No field stores it, and nothing in initialize
     * reads it.
     */
    @Deprecated
    public Builder daoModule(DaoModule daoModule) {
      Preconditions.checkNotNull(daoModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder s3Module(S3Module s3Module) {
      this.s3Module = Preconditions.checkNotNull(s3Module);
      return this;
    }

    /**
     * Replaces the default SchedulerModule that build() would otherwise create.
     */
    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Has no state of its own. build() returns a new ViewComponentImpl each time.
   */
  private final class ViewComponentBuilder implements ViewComponent.Builder {
    @Override
    public ViewComponent build() {
      return new ViewComponentImpl(this);
    }
  }

  /**
   * This is an inner class, so it reads the enclosing component's provider fields directly. Every
   * get...Presenter method builds a new presenter on each call, pulling its services from the
   * shared cached providers. Two screens therefore get distinct presenters that hold the same
   * service objects.
   */
  private final class ViewComponentImpl implements ViewComponent {
    /**
     * The builder argument carries no data and is ignored.
     */
    private ViewComponentImpl(ViewComponentBuilder viewComponentBuilder) {
    }

    /**
     * Built through a static proxy on the PresenterModule factory class, so no PresenterModule
     * instance is needed or stored.
     */
    private ApplicationPresenter getApplicationPresenter() {
      return PresenterModule_ProvideApplicationPresenterFactory.proxyProvideApplicationPresenter(provideCommunitiesServiceProvider.get(), providePushTokenServiceProvider.get(), provideUsersServiceProvider.get());
    }

    private ClosedJoinPresenter getClosedJoinPresenter() {
      return new ClosedJoinPresenter(provideCommunitiesServiceProvider.get());
    }

    private TermsPresenter getTermsPresenter() {
      return new TermsPresenter(providePreferencesProvider.get(), provideCommunitiesServiceProvider.get(), provideClientServiceProvider.get());
    }

    private PrivacyPolicyPresenter getPrivacyPolicyPresenter() {
      return new PrivacyPolicyPresenter(provideClientServiceProvider.get());
    }

    /**
     * Takes the shared UploadManager along with the users, communities, groups and
     * provider-accounts services.
     */
    private CreatePresenter getCreatePresenter() {
      return new CreatePresenter(provideUploadManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get(), provideProviderAccountsServiceProvider.get());
    }

    /**
     * Also built through a static proxy. CreateActivity and EditPostFragment each receive their
     * own instance from separate calls.
     */
    private AutocompletePresenter getAutocompletePresenter() {
      return PresenterModule_ProvideAutocompletePresenterFactory.proxyProvideAutocompletePresenter(providesSearchServiceProvider.get());
    }

    private BrowserPresenter getBrowserPresenter() {
      return new BrowserPresenter(provideCommunitiesServiceProvider.get());
    }

    private HashtagPresenter getHashtagPresenter() {
      return new HashtagPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideLikesServiceProvider.get(), providePostsServiceProvider.get(), provideFlagsServiceProvider.get(), provideHashtagServiceProvider.get());
    }

    /**
     * Join and sign-in are the only presenters given Config and TwitterService. Both are also
     * handed PushTokensService.
     */
    private JoinPresenter getJoinPresenter() {
      return new JoinPresenter(providePreferencesProvider.get(), provideConfigProvider.get(), provideCommunitiesServiceProvider.get(), provideAuthServiceProvider.get(), providePushTokenServiceProvider.get(), provideTwitterServiceProvider.get(), provideUsersServiceProvider.get());
    }

    private MainPresenter getMainPresenter() {
      return new MainPresenter(provideUsersServiceProvider.get(), provideClientServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private FullscreenMediaPresenter getFullscreenMediaPresenter() {
      return new FullscreenMediaPresenter(providePostsServiceProvider.get());
    }

    private GroupPermissionsPresenter getGroupPermissionsPresenter() {
      return new GroupPermissionsPresenter(provideGroupsServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private MobileNotificationsPresenter getMobileNotificationsPresenter() {
      return new MobileNotificationsPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private SplashPresenter getSplashPresenter() {
      return new SplashPresenter(provideCommunitiesServiceProvider.get());
    }

    private SearchPresenter getSearchPresenter() {
      return new SearchPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private EditProfilePresenter getEditProfilePresenter() {
      return new EditProfilePresenter(provideUsersServiceProvider.get());
    }

    private WelcomePresenter getWelcomePresenter() {
      return new WelcomePresenter(provideCommunitiesServiceProvider.get());
    }

    private GroupViewPresenter getGroupViewPresenter() {
      return new GroupViewPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideGroupsServiceProvider.get());
    }

    /**
     * This presenter goes to UserActivity. UserFragment uses UserPresenter instead.
     */
    private UserViewPresenter getUserViewPresenter() {
      return new UserViewPresenter(provideUsersServiceProvider.get());
    }

    private GroupSettingsPresenter getGroupSettingsPresenter() {
      return new GroupSettingsPresenter(provideGroupsServiceProvider.get(), provideGroupUsersServiceProvider.get());
    }

    private DataPolicyPresenter getDataPolicyPresenter() {
      return new DataPolicyPresenter(provideClientServiceProvider.get());
    }

    private SearchGroupPresenter getSearchGroupPresenter() {
      return new SearchGroupPresenter(provideUsersServiceProvider.get(), providesSearchServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private SearchUserPresenter getSearchUserPresenter() {
      return new SearchUserPresenter(provideUsersServiceProvider.get(), provideFollowsServiceProvider.get(), providesSearchServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private SearchTagPresenter getSearchTagPresenter() {
      return new SearchTagPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), providesSearchServiceProvider.get(), provideHashtagServiceProvider.get());
    }

    private GroupFeedPresenter getGroupFeedPresenter() {
      return new GroupFeedPresenter(provideUploadManagerProvider.get(), provideCommunitiesServiceProvider.get(), providePostsServiceProvider.get());
    }

    private GroupMemberPresenter getGroupMemberPresenter() {
      return new GroupMemberPresenter(provideUsersServiceProvider.get(), provideFollowsServiceProvider.get(), provideGroupsServiceProvider.get(), provideGroupUsersServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    /**
     * Uses ActivitiesService, whereas UserActivityFeedPresenter below uses UserActivityService.
     */
    private ActivityPresenter getActivityPresenter() {
      return new ActivityPresenter(provideCommunitiesServiceProvider.get(), provideActivitiesServiceProvider.get(), provideFollowsServiceProvider.get(), provideLikesServiceProvider.get(), providePostsServiceProvider.get(), provideUsersServiceProvider.get());
    }

    private UserPresenter getUserPresenter() {
      return new UserPresenter(provideCommunitiesServiceProvider.get(), provideUsersServiceProvider.get(), provideFollowsServiceProvider.get(), provideGroupsServiceProvider.get());
    }

    private UserPostsPresenter getUserPostsPresenter() {
      return new UserPostsPresenter(provideUsersServiceProvider.get(), provideUploadManagerProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private UserActivityFeedPresenter getUserActivityFeedPresenter() {
      return new UserActivityFeedPresenter(provideUsersServiceProvider.get(), provideUploadManagerProvider.get(), provideActivityServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), providePostsServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private UserBiographyPresenter getUserBiographyPresenter() {
      return new UserBiographyPresenter(provideUsersServiceProvider.get());
    }

    private DiscoverHostPresenter getDiscoverHostPresenter() {
      return new DiscoverHostPresenter(provideCommunitiesServiceProvider.get());
    }

    private DiscoverPresenter getDiscoverPresenter() {
      return new DiscoverPresenter(provideFollowsServiceProvider.get(), provideHashtagServiceProvider.get(), providePostsServiceProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private FeedPresenter getFeedPresenter() {
      return new FeedPresenter(provideUploadManagerProvider.get(), provideUsersServiceProvider.get(), providePostsServiceProvider.get(), provideFeedBannerServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private SlideMenuPresenter getSlideMenuPresenter() {
      return new SlideMenuPresenter(provideUsersServiceProvider.get(), provideGroupsServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    /**
     * Injected into DisplayImageFragment.
     */
    private MediaDisplayPresenter getMediaDisplayPresenter() {
      return new MediaDisplayPresenter(provideCommunitiesServiceProvider.get(), provideLikesServiceProvider.get());
    }

    private SignInPresenter getSignInPresenter() {
      return new SignInPresenter(providePreferencesProvider.get(), provideConfigProvider.get(), provideAuthServiceProvider.get(), provideTwitterServiceProvider.get(), providePushTokenServiceProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private ForgotPasswordPresenter getForgotPasswordPresenter() {
      return new ForgotPasswordPresenter(providePreferencesProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    /**
     * Requested once for each presenter member of PostViewFragment, and every request constructs a
     * new instance with eight shared services.
     */
    private PostViewPresenter getPostViewPresenter() {
      return new PostViewPresenter(providePreferencesProvider.get(), provideUploadManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideGroupsServiceProvider.get());
    }

    private EditPostPresenter getEditPostPresenter() {
      return new EditPostPresenter(providePostsServiceProvider.get(), provideCommunitiesServiceProvider.get());
    }

    private GroupJoinPresenter getGroupJoinPresenter() {
      return new GroupJoinPresenter(provideGroupsServiceProvider.get(), provideUsersServiceProvider.get());
    }

    private SettingsPresenter getSettingsPresenter() {
      return new SettingsPresenter(provideUsersServiceProvider.get(), provideProviderAccountsServiceProvider.get());
    }

    private LikesPresenter getLikesPresenter() {
      return new LikesPresenter(provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), provideLikesServiceProvider.get());
    }

    private CommentViewPresenter getCommentViewPresenter() {
      return new CommentViewPresenter(provideUploadManagerProvider.get(), provideUsersServiceProvider.get(), provideCommunitiesServiceProvider.get(), providePostsServiceProvider.get(), provideLikesServiceProvider.get(), provideFlagsServiceProvider.get(), provideGroupsServiceProvider.get());
    }

    /**
     * Each public inject delegates to a private inject method that sets the members. Calling
     * inject again on the same object sets its members again, with newly built presenters.
     */
    @Override
    public void inject(PotatoApplication potatoApplication) {
      injectPotatoApplication(potatoApplication);
    }

    @Override
    public void inject(ClosedJoinActivity closedJoinActivity) {
      injectClosedJoinActivity(closedJoinActivity);
    }

    @Override
    public void inject(TermsActivity termsActivity) {
      injectTermsActivity(termsActivity);
    }

    @Override
    public void inject(PrivacyPolicyActivity privacyPolicyActivity) {
      injectPrivacyPolicyActivity(privacyPolicyActivity);
    }

    @Override
    public void inject(CreateActivity createActivity) {
      injectCreateActivity(createActivity);
    }

    @Override
    public void inject(BrowserActivity browserActivity) {
      injectBrowserActivity(browserActivity);
    }

    @Override
    public void inject(HashtagActivity hashtagActivity) {
      injectHashtagActivity(hashtagActivity);
    }

    @Override
    public void inject(JoinActivity joinActivity) {
      injectJoinActivity(joinActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(FullscreenMediaActivity fullscreenMediaActivity) {
      injectFullscreenMediaActivity(fullscreenMediaActivity);
    }

    @Override
    public void inject(GroupPermissionsActivity groupPermissionsActivity) {
      injectGroupPermissionsActivity(groupPermissionsActivity);
    }

    @Override
    public void inject(MobileNotificationsActivity mobileNotificationsActivity) {
      injectMobileNotificationsActivity(mobileNotificationsActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    @Override
    public void inject(EditProfileActivity editProfileActivity) {
      injectEditProfileActivity(editProfileActivity);
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
      injectWelcomeActivity(welcomeActivity);
    }

    @Override
    public void inject(GroupViewActivity groupViewActivity) {
      injectGroupViewActivity(groupViewActivity);
    }

    @Override
    public void inject(UserActivity userActivity) {
      injectUserActivity(userActivity);
    }

    @Override
    public void inject(GroupSettingsActivity groupSettingsActivity) {
      injectGroupSettingsActivity(groupSettingsActivity);
    }

    @Override
    public void inject(DataPolicyActivity dataPolicyActivity) {
      injectDataPolicyActivity(dataPolicyActivity);
    }

    @Override
    public void inject(LicensesActivity licensesActivity) {
      injectLicensesActivity(licensesActivity);
    }

    @Override
    public void inject(SearchGroupFragment searchGroupFragment) {
      injectSearchGroupFragment(searchGroupFragment);
    }

    @Override
    public void inject(SearchUserFragment searchUserFragment) {
      injectSearchUserFragment(searchUserFragment);
    }

    @Override
    public void inject(SearchTagFragment searchTagFragment) {
      injectSearchTagFragment(searchTagFragment);
    }

    @Override
    public void inject(GroupFeedFragment groupFeedFragment) {
      injectGroupFeedFragment(groupFeedFragment);
    }

    @Override
    public void inject(GroupMemberFragment groupMemberFragment) {
      injectGroupMemberFragment(groupMemberFragment);
    }

    @Override
    public void inject(ActivityFragment activityFragment) {
      injectActivityFragment(activityFragment);
    }

    @Override
    public void inject(UserFragment userFragment) {
      injectUserFragment(userFragment);
    }

    @Override
    public void inject(UserPostsFragment userPostsFragment) {
      injectUserPostsFragment(userPostsFragment);
    }

    @Override
    public void inject(UserActivityFragment userActivityFragment) {
      injectUserActivityFragment(userActivityFragment);
    }

    @Override
    public void inject(UserBiographyFragment userBiographyFragment) {
      injectUserBiographyFragment(userBiographyFragment);
    }

    @Override
    public void inject(DiscoverHostFragment discoverHostFragment) {
      injectDiscoverHostFragment(discoverHostFragment);
    }

    @Override
    public void inject(DiscoverContentFragment discoverContentFragment) {
      injectDiscoverContentFragment(discoverContentFragment);
    }

    @Override
    public void inject(FeedFragment feedFragment) {
      injectFeedFragment(feedFragment);
    }

    @Override
    public void inject(SlideMenuFragment slideMenuFragment) {
      injectSlideMenuFragment(slideMenuFragment);
    }

    @Override
    public void inject(DisplayImageFragment displayImageFragment) {
      injectDisplayImageFragment(displayImageFragment);
    }

    /**
     * No members are set for this fragment. The method returns without touching it.
     */
    @Override
    public void inject(VideoFullscreenFragment videoFullscreenFragment) {
    }

    @Override
    public void inject(SignInFragment signInFragment) {
      injectSignInFragment(signInFragment);
    }

    @Override
    public void inject(ForgotPasswordFragment forgotPasswordFragment) {
      injectForgotPasswordFragment(forgotPasswordFragment);
    }

    @Override
    public void inject(PostViewFragment postViewFragment) {
      injectPostViewFragment(postViewFragment);
    }

    @Override
    public void inject(EditPostFragment editPostFragment) {
      injectEditPostFragment(editPostFragment);
    }

    @Override
    public void inject(GroupJoinFragment groupJoinFragment) {
      injectGroupJoinFragment(groupJoinFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(LikesFragment likesFragment) {
      injectLikesFragment(likesFragment);
    }

    @Override
    public void inject(CommentViewFragment commentViewFragment) {
      injectCommentViewFragment(commentViewFragment);
    }

    /**
     * Sets the application's presenter, built from the communities, push-token and users services.
     */
    private PotatoApplication injectPotatoApplication(PotatoApplication potatoApplication) {
      PotatoApplication_MembersInjector.injectPresenter(potatoApplication, getApplicationPresenter());
      return potatoApplication;
    }

    /**
     * InjectedActivity_MembersInjector sets the shared base presenter member. Activities with
     * extra members (CreateActivity, MainActivity and GroupViewActivity) call their own injectors
     * afterwards.
     */
    private ClosedJoinActivity injectClosedJoinActivity(ClosedJoinActivity closedJoinActivity) {
      InjectedActivity_MembersInjector.injectPresenter(closedJoinActivity, getClosedJoinPresenter());
      return closedJoinActivity;
    }

    private TermsActivity injectTermsActivity(TermsActivity termsActivity) {
      InjectedActivity_MembersInjector.injectPresenter(termsActivity, getTermsPresenter());
      return termsActivity;
    }

    private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity privacyPolicyActivity) {
      InjectedActivity_MembersInjector.injectPresenter(privacyPolicyActivity, getPrivacyPolicyPresenter());
      return privacyPolicyActivity;
    }

    private CreateActivity injectCreateActivity(CreateActivity createActivity) {
      InjectedActivity_MembersInjector.injectPresenter(createActivity, getCreatePresenter());
      // Sets a second presenter member, used for autocompletion, on top of the base presenter.
      CreateActivity_MembersInjector.injectAutocompletePresenter(createActivity, getAutocompletePresenter());
      return createActivity;
    }

    private BrowserActivity injectBrowserActivity(BrowserActivity browserActivity) {
      InjectedActivity_MembersInjector.injectPresenter(browserActivity, getBrowserPresenter());
      return browserActivity;
    }

    private HashtagActivity injectHashtagActivity(HashtagActivity hashtagActivity) {
      InjectedActivity_MembersInjector.injectPresenter(hashtagActivity, getHashtagPresenter());
      return hashtagActivity;
    }

    private JoinActivity injectJoinActivity(JoinActivity joinActivity) {
      InjectedActivity_MembersInjector.injectPresenter(joinActivity, getJoinPresenter());
      return joinActivity;
    }

    private MainActivity injectMainActivity(MainActivity mainActivity) {
      InjectedActivity_MembersInjector.injectPresenter(mainActivity, getMainPresenter());
      // TipTool and UploadManager are the component-wide cached instances, not new ones.
      MainActivity_MembersInjector.injectTipTool(mainActivity, provideTipToolProvider.get());
      MainActivity_MembersInjector.injectUploadManager(mainActivity, provideUploadManagerProvider.get());
      return mainActivity;
    }

    private FullscreenMediaActivity injectFullscreenMediaActivity(FullscreenMediaActivity fullscreenMediaActivity) {
      InjectedActivity_MembersInjector.injectPresenter(fullscreenMediaActivity, getFullscreenMediaPresenter());
      return fullscreenMediaActivity;
    }

    private GroupPermissionsActivity injectGroupPermissionsActivity(GroupPermissionsActivity groupPermissionsActivity) {
      InjectedActivity_MembersInjector.injectPresenter(groupPermissionsActivity, getGroupPermissionsPresenter());
      return groupPermissionsActivity;
    }

    private MobileNotificationsActivity injectMobileNotificationsActivity(MobileNotificationsActivity mobileNotificationsActivity) {
      InjectedActivity_MembersInjector.injectPresenter(mobileNotificationsActivity, getMobileNotificationsPresenter());
      return mobileNotificationsActivity;
    }

    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
      InjectedActivity_MembersInjector.injectPresenter(splashActivity, getSplashPresenter());
      return splashActivity;
    }

    private SearchActivity injectSearchActivity(SearchActivity searchActivity) {
      InjectedActivity_MembersInjector.injectPresenter(searchActivity, getSearchPresenter());
      return searchActivity;
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity editProfileActivity) {
      InjectedActivity_MembersInjector.injectPresenter(editProfileActivity, getEditProfilePresenter());
      return editProfileActivity;
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity welcomeActivity) {
      InjectedActivity_MembersInjector.injectPresenter(welcomeActivity, getWelcomePresenter());
      return welcomeActivity;
    }

    private GroupViewActivity injectGroupViewActivity(GroupViewActivity groupViewActivity) {
      InjectedActivity_MembersInjector.injectPresenter(groupViewActivity, getGroupViewPresenter());
      GroupViewActivity_MembersInjector.injectUploadManager(groupViewActivity, provideUploadManagerProvider.get());
      // The io scheduler is requested from the stored SchedulerModule each time this method runs.
      GroupViewActivity_MembersInjector.injectIoScheduler(groupViewActivity, SchedulerModule_ProvideIoSchedulerFactory.proxyProvideIoScheduler(schedulerModule));
      GroupViewActivity_MembersInjector.injectTipTool(groupViewActivity, provideTipToolProvider.get());
      return groupViewActivity;
    }

    private UserActivity injectUserActivity(UserActivity userActivity) {
      InjectedActivity_MembersInjector.injectPresenter(userActivity, getUserViewPresenter());
      return userActivity;
    }

    private GroupSettingsActivity injectGroupSettingsActivity(GroupSettingsActivity groupSettingsActivity) {
      InjectedActivity_MembersInjector.injectPresenter(groupSettingsActivity, getGroupSettingsPresenter());
      return groupSettingsActivity;
    }

    private DataPolicyActivity injectDataPolicyActivity(DataPolicyActivity dataPolicyActivity) {
      InjectedActivity_MembersInjector.injectPresenter(dataPolicyActivity, getDataPolicyPresenter());
      return dataPolicyActivity;
    }

    private LicensesActivity injectLicensesActivity(LicensesActivity licensesActivity) {
      // LicensesPresenter takes no dependencies, so it is constructed directly.
      InjectedActivity_MembersInjector.injectPresenter(licensesActivity, new LicensesPresenter());
      return licensesActivity;
    }

    /**
     * Fragments receive their base presenter through InjectedFragment_MembersInjector, which plays
     * the same role as the activity injector above.
     */
    private SearchGroupFragment injectSearchGroupFragment(SearchGroupFragment searchGroupFragment) {
      InjectedFragment_MembersInjector.injectPresenter(searchGroupFragment, getSearchGroupPresenter());
      return searchGroupFragment;
    }

    private SearchUserFragment injectSearchUserFragment(SearchUserFragment searchUserFragment) {
      InjectedFragment_MembersInjector.injectPresenter(searchUserFragment, getSearchUserPresenter());
      return searchUserFragment;
    }

    private SearchTagFragment injectSearchTagFragment(SearchTagFragment searchTagFragment) {
      InjectedFragment_MembersInjector.injectPresenter(searchTagFragment, getSearchTagPresenter());
      return searchTagFragment;
    }

    private GroupFeedFragment injectGroupFeedFragment(GroupFeedFragment groupFeedFragment) {
      InjectedFragment_MembersInjector.injectPresenter(groupFeedFragment, getGroupFeedPresenter());
      return groupFeedFragment;
    }

    private GroupMemberFragment injectGroupMemberFragment(GroupMemberFragment groupMemberFragment) {
      InjectedFragment_MembersInjector.injectPresenter(groupMemberFragment, getGroupMemberPresenter());
      return groupMemberFragment;
    }

    private ActivityFragment injectActivityFragment(ActivityFragment activityFragment) {
      InjectedFragment_MembersInjector.injectPresenter(activityFragment, getActivityPresenter());
      return activityFragment;
    }

    private UserFragment injectUserFragment(UserFragment userFragment) {
      InjectedFragment_MembersInjector.injectPresenter(userFragment, getUserPresenter());
      // UserFragment also receives the shared TipTool.
      UserFragment_MembersInjector.injectTipTool(userFragment, provideTipToolProvider.get());
      return userFragment;
    }

    private UserPostsFragment injectUserPostsFragment(UserPostsFragment userPostsFragment) {
      InjectedFragment_MembersInjector.injectPresenter(userPostsFragment, getUserPostsPresenter());
      return userPostsFragment;
    }

    private UserActivityFragment injectUserActivityFragment(UserActivityFragment userActivityFragment) {
      InjectedFragment_MembersInjector.injectPresenter(userActivityFragment, getUserActivityFeedPresenter());
      return userActivityFragment;
    }

    private UserBiographyFragment injectUserBiographyFragment(UserBiographyFragment userBiographyFragment) {
      InjectedFragment_MembersInjector.injectPresenter(userBiographyFragment, getUserBiographyPresenter());
      return userBiographyFragment;
    }

    private DiscoverHostFragment injectDiscoverHostFragment(DiscoverHostFragment discoverHostFragment) {
      InjectedFragment_MembersInjector.injectPresenter(discoverHostFragment, getDiscoverHostPresenter());
      // Like GroupViewActivity, this fragment gets the io scheduler straight from the module.
      DiscoverHostFragment_MembersInjector.injectIoScheduler(discoverHostFragment, SchedulerModule_ProvideIoSchedulerFactory.proxyProvideIoScheduler(schedulerModule));
      return discoverHostFragment;
    }

    private DiscoverContentFragment injectDiscoverContentFragment(DiscoverContentFragment discoverContentFragment) {
      InjectedFragment_MembersInjector.injectPresenter(discoverContentFragment, getDiscoverPresenter());
      return discoverContentFragment;
    }

    private FeedFragment injectFeedFragment(FeedFragment feedFragment) {
      InjectedFragment_MembersInjector.injectPresenter(feedFragment, getFeedPresenter());
      // FeedFragment also receives the shared Preferences instance directly.
      FeedFragment_MembersInjector.injectPreferences(feedFragment, providePreferencesProvider.get());
      return feedFragment;
    }

    private SlideMenuFragment injectSlideMenuFragment(SlideMenuFragment slideMenuFragment) {
      InjectedFragment_MembersInjector.injectPresenter(slideMenuFragment, getSlideMenuPresenter());
      SlideMenuFragment_MembersInjector.injectTipTool(slideMenuFragment, provideTipToolProvider.get());
      return slideMenuFragment;
    }

    private DisplayImageFragment injectDisplayImageFragment(DisplayImageFragment displayImageFragment) {
      InjectedFragment_MembersInjector.injectPresenter(displayImageFragment, getMediaDisplayPresenter());
      return displayImageFragment;
    }

    private SignInFragment injectSignInFragment(SignInFragment signInFragment) {
      InjectedFragment_MembersInjector.injectPresenter(signInFragment, getSignInPresenter());
      return signInFragment;
    }

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
      InjectedFragment_MembersInjector.injectPresenter(forgotPasswordFragment, getForgotPasswordPresenter());
      return forgotPasswordFragment;
    }

    private PostViewFragment injectPostViewFragment(PostViewFragment postViewFragment) {
      InjectedFragment_MembersInjector.injectPresenter(postViewFragment, getPostViewPresenter());
      // These three setters fill members declared through InjectedChildrenViewFragment: Config,
      // UploadManager and SearchService, all shared cached instances.
      InjectedChildrenViewFragment_MembersInjector.injectConfig(postViewFragment, provideConfigProvider.get());
      InjectedChildrenViewFragment_MembersInjector.injectUploadManager(postViewFragment, provideUploadManagerProvider.get());
      InjectedChildrenViewFragment_MembersInjector.injectSearchService(postViewFragment, providesSearchServiceProvider.get());
      // This calls getPostViewPresenter a second time, so this member holds a different
      // PostViewPresenter object from the one set through InjectedFragment_MembersInjector above.
      PostViewFragment_MembersInjector.injectPresenter(postViewFragment, getPostViewPresenter());
      return postViewFragment;
    }

    private EditPostFragment injectEditPostFragment(EditPostFragment editPostFragment) {
      InjectedFragment_MembersInjector.injectPresenter(editPostFragment, getEditPostPresenter());
      // Receives its own autocomplete presenter in addition to the edit-post presenter.
      EditPostFragment_MembersInjector.injectAutocompletePresenter(editPostFragment, getAutocompletePresenter());
      return editPostFragment;
    }

    private GroupJoinFragment injectGroupJoinFragment(GroupJoinFragment groupJoinFragment) {
      InjectedFragment_MembersInjector.injectPresenter(groupJoinFragment, getGroupJoinPresenter());
      return groupJoinFragment;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
      InjectedFragment_MembersInjector.injectPresenter(settingsFragment, getSettingsPresenter());
      return settingsFragment;
    }

    private LikesFragment injectLikesFragment(LikesFragment likesFragment) {
      InjectedFragment_MembersInjector.injectPresenter(likesFragment, getLikesPresenter());
      return likesFragment;
    }

    private CommentViewFragment injectCommentViewFragment(CommentViewFragment commentViewFragment) {
      InjectedFragment_MembersInjector.injectPresenter(commentViewFragment, getCommentViewPresenter());
      // Receives the same three shared members as PostViewFragment, with no second presenter step.
      InjectedChildrenViewFragment_MembersInjector.injectConfig(commentViewFragment, provideConfigProvider.get());
      InjectedChildrenViewFragment_MembersInjector.injectUploadManager(commentViewFragment, provideUploadManagerProvider.get());
      InjectedChildrenViewFragment_MembersInjector.injectSearchService(commentViewFragment, providesSearchServiceProvider.get());
      return commentViewFragment;
    }
  }
}
