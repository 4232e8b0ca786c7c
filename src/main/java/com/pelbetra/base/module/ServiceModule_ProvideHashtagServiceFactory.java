/*
 * Supplies a HashtagsService to Dagger by passing a HashtagsApi to
 * ServiceModule.provideHashtagService. get() resolves the stored provider on each call, while the
 * static proxy method takes an instance directly.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.services.HashtagsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideHashtagServiceFactory implements Factory<HashtagsService> {
  private final ServiceModule module;

  private final Provider<HashtagsApi> hashtagsApiProvider;

  public ServiceModule_ProvideHashtagServiceFactory(ServiceModule module,
      Provider<HashtagsApi> hashtagsApiProvider) {
    this.module = module;
    this.hashtagsApiProvider = hashtagsApiProvider;
  }

  @Override
  public HashtagsService get() {
    // The module method runs again on every call rather than reusing an earlier result. A null
    // return makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideHashtagService(hashtagsApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideHashtagServiceFactory create(ServiceModule module,
      Provider<HashtagsApi> hashtagsApiProvider) {
    return new ServiceModule_ProvideHashtagServiceFactory(module, hashtagsApiProvider);
  }

  public static HashtagsService proxyProvideHashtagService(ServiceModule instance,
      HashtagsApi hashtagsApi) {
    return Preconditions.checkNotNull(instance.provideHashtagService(hashtagsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
