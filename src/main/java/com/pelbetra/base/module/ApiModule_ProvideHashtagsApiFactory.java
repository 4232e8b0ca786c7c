/*
 * Wraps ApiModule.provideHashtagsApi as a Factory<HashtagsApi>, fetching the Retrofit lazily
 * through a provider and refusing a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.HashtagsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideHashtagsApiFactory implements Factory<HashtagsApi> {
  /**
   * The module whose provideHashtagsApi is called. ApiModule has no fields, so it carries no state
   * into the call.
   */
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideHashtagsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HashtagsApi get() {
    // The Retrofit is requested first and then passed in. If the module returned null,
    // checkNotNull would throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHashtagsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideHashtagsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideHashtagsApiFactory(module, retrofitProvider);
  }

  public static HashtagsApi proxyProvideHashtagsApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideHashtagsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
