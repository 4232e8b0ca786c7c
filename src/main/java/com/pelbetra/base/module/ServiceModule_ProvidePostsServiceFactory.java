/*
 * Supplies a PostsService to Dagger by feeding a PostsApi into ServiceModule.providePostsService.
 * The PostsApi is resolved through the stored provider in get() or given directly to the static
 * proxy method.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.services.PostsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidePostsServiceFactory implements Factory<PostsService> {
  private final ServiceModule module;

  private final Provider<PostsApi> postsApiProvider;

  public ServiceModule_ProvidePostsServiceFactory(ServiceModule module,
      Provider<PostsApi> postsApiProvider) {
    this.module = module;
    this.postsApiProvider = postsApiProvider;
  }

  @Override
  public PostsService get() {
    // Each call queries the provider and reruns the module method. checkNotNull turns a null
    // result into a NullPointerException carrying the message.
    return Preconditions.checkNotNull(module.providePostsService(postsApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvidePostsServiceFactory create(ServiceModule module,
      Provider<PostsApi> postsApiProvider) {
    return new ServiceModule_ProvidePostsServiceFactory(module, postsApiProvider);
  }

  /**
   * Static path for callers that already hold a PostsApi, with the same null rule.
   */
  public static PostsService proxyProvidePostsService(ServiceModule instance, PostsApi postsApi) {
    return Preconditions.checkNotNull(instance.providePostsService(postsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
