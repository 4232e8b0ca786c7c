/*
 * Makes ApiModule.providesActivitiesApi available as a Factory<ActivitiesApi>, pulling a Retrofit
 * from a provider each time and refusing a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ActivitiesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesActivitiesApiFactory implements Factory<ActivitiesApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesActivitiesApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivitiesApi get() {
    // Each call repeats both steps: it fetches a Retrofit, then runs retrofit.create through the
    // module. Nothing here keeps the result.
    return Preconditions.checkNotNull(
        module.providesActivitiesApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesActivitiesApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesActivitiesApiFactory(module, retrofitProvider);
  }

  /**
   * Skips the provider for callers holding a Retrofit already. A null return still throws
   * NullPointerException with the same message.
   */
  public static ActivitiesApi proxyProvidesActivitiesApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesActivitiesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
