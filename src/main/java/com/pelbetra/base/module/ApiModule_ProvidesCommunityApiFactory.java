/*
 * Supplies a CommunityApi by calling ApiModule.providesCommunityApi with a Retrofit from a
 * provider, and refuses a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.CommunityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesCommunityApiFactory implements Factory<CommunityApi> {
  private final ApiModule module;

  /**
   * Deferring the Retrofit behind a Provider means building this factory never forces a Retrofit
   * to be created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesCommunityApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunityApi get() {
    // Nothing is cached. Each call asks the provider for a Retrofit, then the module builds a
    // proxy, then checkNotNull rejects null.
    return Preconditions.checkNotNull(
        module.providesCommunityApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesCommunityApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesCommunityApiFactory(module, retrofitProvider);
  }

  /**
   * Same null check as get, but uses the given Retrofit without a provider.
   */
  public static CommunityApi proxyProvidesCommunityApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesCommunityApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
