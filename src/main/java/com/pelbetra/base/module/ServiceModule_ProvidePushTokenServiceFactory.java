/*
 * Supplies a PushTokensService to Dagger by calling ServiceModule.providePushTokenService with
 * Preferences and an AuthApi. get() resolves the two stored providers each time it runs, and the
 * static proxy method takes both values directly. Either path rejects a null service.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.services.PushTokensService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidePushTokenServiceFactory implements Factory<PushTokensService> {
  private final ServiceModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AuthApi> authApiProvider;

  public ServiceModule_ProvidePushTokenServiceFactory(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<AuthApi> authApiProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public PushTokensService get() {
    // Preferences comes first and AuthApi second, in the module's parameter order. This factory
    // takes the same two inputs as the token service factory but calls a different module method,
    // and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePushTokenService(preferencesProvider.get(), authApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvidePushTokenServiceFactory create(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<AuthApi> authApiProvider) {
    return new ServiceModule_ProvidePushTokenServiceFactory(module, preferencesProvider, authApiProvider);
  }

  public static PushTokensService proxyProvidePushTokenService(ServiceModule instance,
      Preferences preferences, AuthApi authApi) {
    return Preconditions.checkNotNull(instance.providePushTokenService(preferences, authApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
