/*
 * Supplies a TokenService to Dagger from ServiceModule.provideTokenService, given Preferences and
 * an AuthApi. get() draws both from stored providers on each call, and the static proxy method
 * accepts them ready-made.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.services.TokenService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideTokenServiceFactory implements Factory<TokenService> {
  private final ServiceModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AuthApi> authApiProvider;

  public ServiceModule_ProvideTokenServiceFactory(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<AuthApi> authApiProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public TokenService get() {
    // Providers are asked in order, preferences then auth API, and nothing is memoised here. Every
    // get() reruns the module method, and checkNotNull throws NullPointerException on a null
    // result.
    return Preconditions.checkNotNull(module.provideTokenService(preferencesProvider.get(), authApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideTokenServiceFactory create(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<AuthApi> authApiProvider) {
    return new ServiceModule_ProvideTokenServiceFactory(module, preferencesProvider, authApiProvider);
  }

  /**
   * Takes resolved Preferences and AuthApi values in the same order as get() and applies the same
   * null check.
   */
  public static TokenService proxyProvideTokenService(ServiceModule instance, Preferences preferences,
      AuthApi authApi) {
    return Preconditions.checkNotNull(instance.provideTokenService(preferences, authApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
