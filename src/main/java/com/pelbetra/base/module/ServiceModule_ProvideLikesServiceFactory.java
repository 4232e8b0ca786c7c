/*
 * Supplies a LikesService to Dagger from ServiceModule.provideLikesService, whose only input is a
 * PostsApi. The PostsApi is obtained lazily from a provider in get() or passed in to the static
 * proxy method.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.services.LikesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideLikesServiceFactory implements Factory<LikesService> {
  private final ServiceModule module;

  private final Provider<PostsApi> postsApiProvider;

  public ServiceModule_ProvideLikesServiceFactory(ServiceModule module,
      Provider<PostsApi> postsApiProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
  }

  @Override
  public LikesService get() {
    // Like the flags and posts factories, this depends only on PostsApi. The provider is asked for
    // it at call time, and a null service is rejected with NullPointerException.
    return Preconditions.checkNotNull(module.provideLikesService(postsApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideLikesServiceFactory create(ServiceModule module,
      Provider<PostsApi> postsApiProvider) {
    return new ServiceModule_ProvideLikesServiceFactory(module, postsApiProvider);
  }

  public static LikesService proxyProvideLikesService(ServiceModule instance, PostsApi postsApi) {
    return Preconditions.checkNotNull(instance.provideLikesService(postsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
