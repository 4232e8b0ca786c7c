/*
 * Supplies a FlagsService to Dagger by passing a PostsApi to ServiceModule.provideFlagsService,
 * either lazily through the stored provider in get() or directly through the static proxy method.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.services.FlagsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFlagsServiceFactory implements Factory<FlagsService> {
  private final ServiceModule module;

  private final Provider<PostsApi> postsApiProvider;

  public ServiceModule_ProvideFlagsServiceFactory(ServiceModule module,
      Provider<PostsApi> postsApiProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
  }

  @Override
  public FlagsService get() {
    // The PostsApi is fetched from its provider at call time, and the module method runs on every
    // get(). A null return makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideFlagsService(postsApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideFlagsServiceFactory create(ServiceModule module,
      Provider<PostsApi> postsApiProvider) {
    return new ServiceModule_ProvideFlagsServiceFactory(module, postsApiProvider);
  }

  public static FlagsService proxyProvideFlagsService(ServiceModule instance, PostsApi postsApi) {
    return Preconditions.checkNotNull(instance.provideFlagsService(postsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
