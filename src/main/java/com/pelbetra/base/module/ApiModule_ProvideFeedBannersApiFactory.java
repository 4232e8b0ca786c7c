/*
 * Supplies a FeedBannersApi to the Dagger graph by calling ApiModule.provideFeedBannersApi with a
 * Retrofit taken from a provider, and refuses a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.FeedBannersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideFeedBannersApiFactory implements Factory<FeedBannersApi> {
  private final ApiModule module;

  /**
   * Held as a Provider rather than a Retrofit, so the Retrofit is only fetched when get runs, not
   * when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFeedBannersApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedBannersApi get() {
    return Preconditions.checkNotNull(
        module.provideFeedBannersApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideFeedBannersApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFeedBannersApiFactory(module, retrofitProvider);
  }

  /**
   * Takes an already-built Retrofit and skips the provider, but applies the same null check as
   * get.
   */
  public static FeedBannersApi proxyProvideFeedBannersApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideFeedBannersApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
