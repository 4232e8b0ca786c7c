/*
 * Turns ApiModule.provideFollowsApi into a Factory. Each get call pulls a Retrofit from
 * retrofitProvider, passes it to the module and returns the FollowsApi.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.FollowsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideFollowsApiFactory implements Factory<FollowsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFollowsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FollowsApi get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideFollowsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor. No work happens until get is called.
   */
  public static ApiModule_ProvideFollowsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFollowsApiFactory(module, retrofitProvider);
  }

  public static FollowsApi proxyProvideFollowsApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideFollowsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
