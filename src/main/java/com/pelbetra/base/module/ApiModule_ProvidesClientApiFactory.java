/*
 * Adapts ApiModule.providesClientApi to Dagger's Factory interface, obtaining the Retrofit lazily
 * from a provider and rejecting a null ClientApi.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesClientApiFactory implements Factory<ClientApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only stores its arguments. Neither the module nor the provider is touched until get runs.
   */
  public ApiModule_ProvidesClientApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientApi get() {
    // A new Retrofit lookup and a new retrofit.create call happen on each invocation. checkNotNull
    // turns a null result into a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesClientApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesClientApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesClientApiFactory(module, retrofitProvider);
  }

  /**
   * Static path that takes the Retrofit directly instead of through the provider.
   */
  public static ClientApi proxyProvidesClientApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesClientApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
