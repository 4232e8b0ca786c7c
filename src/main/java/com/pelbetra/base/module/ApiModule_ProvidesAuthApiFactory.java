/*
 * Supplies an AuthApi by passing a provider-supplied Retrofit to ApiModule.providesAuthApi and
 * rejecting a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesAuthApiFactory implements Factory<AuthApi> {
  private final ApiModule module;

  /**
   * Queried only inside get, never in the constructor or in create.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesAuthApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // Runs the module method on every call and keeps no result. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesAuthApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesAuthApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesAuthApiFactory(module, retrofitProvider);
  }

  public static AuthApi proxyProvidesAuthApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
