/*
 * Supplies a FollowsService to Dagger from ServiceModule.provideFollowsService, which needs a
 * FollowsApi and a UsersService. The constructor, or the equivalent static create, only stores the
 * module and both providers. get() resolves them at call time, while the static proxy method
 * accepts resolved instances and applies the same null check.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.FollowsApi;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFollowsServiceFactory implements Factory<FollowsService> {
  private final ServiceModule module;

  private final Provider<FollowsApi> followsApiProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ServiceModule_ProvideFollowsServiceFactory(ServiceModule module,
      Provider<FollowsApi> followsApiProvider, Provider<UsersService> usersServiceProvider) {
    this.module = module;
    this.followsApiProvider = followsApiProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public FollowsService get() {
    // Argument order matches the module method: the FollowsApi provider is queried first, then the
    // UsersService provider. If the module returns a null service, NullPointerException is thrown
    // with the message.
    return Preconditions.checkNotNull(module.provideFollowsService(followsApiProvider.get(), usersServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideFollowsServiceFactory create(ServiceModule module,
      Provider<FollowsApi> followsApiProvider, Provider<UsersService> usersServiceProvider) {
    return new ServiceModule_ProvideFollowsServiceFactory(module, followsApiProvider, usersServiceProvider);
  }

  public static FollowsService proxyProvideFollowsService(ServiceModule instance,
      FollowsApi followsApi, UsersService usersService) {
    return Preconditions.checkNotNull(instance.provideFollowsService(followsApi, usersService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
