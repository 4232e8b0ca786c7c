/*
 * Wraps ServiceModule.provideCommunitiesService as a Factory over five providers: Config,
 * Preferences, CommunityApi, AuthService and the HoneycommbDatabase. get() asks each provider on
 * every call and hands the values to the module, which adds a fixed first argument before
 * constructing the service. proxyProvideCommunitiesService does the same from values the caller
 * supplies. Both reject null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.CommunityApi;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideCommunitiesServiceFactory implements Factory<CommunitiesService> {
  private final ServiceModule module;

  private final Provider<Config> configProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CommunityApi> communityApiProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<HoneycommbDatabase> databaseProvider;

  public ServiceModule_ProvideCommunitiesServiceFactory(
      ServiceModule module,
      Provider<Config> configProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CommunityApi> communityApiProvider,
      Provider<AuthService> authServiceProvider,
      Provider<HoneycommbDatabase> databaseProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.communityApiProvider = communityApiProvider;
    this.authServiceProvider = authServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CommunitiesService get() {
    // Providers are read left to right, Config first and the database last. An exception from any
    // provider stops the later reads and the module call. Nothing is stored here, so each get()
    // repeats all five reads. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCommunitiesService(configProvider.get(), preferencesProvider.get(), communityApiProvider.get(), authServiceProvider.get(), databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideCommunitiesServiceFactory create(
      ServiceModule module,
      Provider<Config> configProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CommunityApi> communityApiProvider,
      Provider<AuthService> authServiceProvider,
      Provider<HoneycommbDatabase> databaseProvider) {
    return new ServiceModule_ProvideCommunitiesServiceFactory(module, configProvider, preferencesProvider, communityApiProvider, authServiceProvider, databaseProvider);
  }

  public static CommunitiesService proxyProvideCommunitiesService(
      ServiceModule instance,
      Config config,
      Preferences preferences,
      CommunityApi communityApi,
      AuthService authService,
      HoneycommbDatabase database) {
    // Same module call and null check as get(), with the five values passed in by the caller.
    return Preconditions.checkNotNull(
        instance.provideCommunitiesService(config, preferences, communityApi, authService, database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
