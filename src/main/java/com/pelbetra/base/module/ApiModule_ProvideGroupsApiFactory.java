/*
 * Adapts ApiModule.provideGroupsApi to Dagger's Factory interface, taking the Retrofit it needs
 * from a provider and rejecting a null GroupsApi.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.GroupsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideGroupsApiFactory implements Factory<GroupsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideGroupsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupsApi get() {
    // Nothing is cached here. Every call fetches a Retrofit and runs provideGroupsApi again, which
    // calls retrofit.create again.
    return Preconditions.checkNotNull(
        module.provideGroupsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideGroupsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideGroupsApiFactory(module, retrofitProvider);
  }

  /**
   * For callers that already hold a Retrofit; it bypasses the provider but keeps the same null
   * check.
   */
  public static GroupsApi proxyProvideGroupsApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideGroupsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
