/*
 * Supplies a PostsApi by passing a Retrofit from a provider to ApiModule.providePostsApi and
 * rejecting a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePostsApiFactory implements Factory<PostsApi> {
  private final ApiModule module;

  /**
   * Read on every get, so this factory can be built before any Retrofit exists.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePostsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostsApi get() {
    // Every get calls the module again, which means a new proxy from retrofit.create each time.
    // This factory keeps none of them.
    return Preconditions.checkNotNull(
        module.providePostsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidePostsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePostsApiFactory(module, retrofitProvider);
  }

  public static PostsApi proxyProvidePostsApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providePostsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
