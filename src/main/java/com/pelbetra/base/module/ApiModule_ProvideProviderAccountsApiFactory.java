/*
 * Exposes ApiModule.provideProviderAccountsApi as a Factory<ProviderAccountsApi>, getting the
 * Retrofit from a provider on demand and refusing a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ProviderAccountsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideProviderAccountsApiFactory implements Factory<ProviderAccountsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores both references without checking them. A null module or provider only fails later, when
   * get runs.
   */
  public ApiModule_ProvideProviderAccountsApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProviderAccountsApi get() {
    // Retrofit is fetched before the module runs, so a failure inside retrofitProvider surfaces
    // here, before provideProviderAccountsApi is reached.
    return Preconditions.checkNotNull(
        module.provideProviderAccountsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideProviderAccountsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideProviderAccountsApiFactory(module, retrofitProvider);
  }

  /**
   * Direct path for callers that already hold a Retrofit, with the same null check as get.
   */
  public static ProviderAccountsApi proxyProvideProviderAccountsApi(ApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideProviderAccountsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
