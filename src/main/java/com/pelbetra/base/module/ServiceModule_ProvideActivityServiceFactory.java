/*
 * Wraps ServiceModule.provideActivityService, which returns a UserActivityService, as a Factory
 * over a UserActivityApi provider. get() and the static proxy both call the module and reject
 * null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.UserActivityApi;
import com.pelbetra.base.services.UserActivityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideActivityServiceFactory implements Factory<UserActivityService> {
  private final ServiceModule module;

  private final Provider<UserActivityApi> userActivityApiProvider;

  public ServiceModule_ProvideActivityServiceFactory(
      ServiceModule module,
      Provider<UserActivityApi> userActivityApiProvider) {
    this.module = module;
    this.userActivityApiProvider = userActivityApiProvider;
  }

  @Override
  public UserActivityService get() {
    // The provider is read on every call and the module method runs each time, since this class
    // stores no result. A null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideActivityService(userActivityApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideActivityServiceFactory create(
      ServiceModule module,
      Provider<UserActivityApi> userActivityApiProvider) {
    return new ServiceModule_ProvideActivityServiceFactory(module, userActivityApiProvider);
  }

  /**
   * For callers that already hold the module and the API.
   */
  public static UserActivityService proxyProvideActivityService(
      ServiceModule instance,
      UserActivityApi userActivityApi) {
    return Preconditions.checkNotNull(
        instance.provideActivityService(userActivityApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
