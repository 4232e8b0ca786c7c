/*
 * Exposes ApiModule.providesUserActivityApiApi, with its doubled "Api" kept as declared, as a
 * Factory<UserActivityApi>. The Retrofit is drawn from a provider and a null result is refused.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.UserActivityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesUserActivityApiApiFactory implements Factory<UserActivityApi> {
  private final ApiModule module;

  /**
   * Supplies the Retrofit passed to the module on each get call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesUserActivityApiApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserActivityApi get() {
    // Calls the module by its exact method name, so renaming providesUserActivityApiApi breaks
    // this line. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesUserActivityApiApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesUserActivityApiApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesUserActivityApiApiFactory(module, retrofitProvider);
  }

  /**
   * Uses the given Retrofit directly, with the same null check as get.
   */
  public static UserActivityApi proxyProvidesUserActivityApiApi(ApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesUserActivityApiApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
