/*
 * Wraps ServiceModule.provideActivitiesService as a Factory over an ActivitiesApi provider. get()
 * reads the API and builds through the module, and proxyProvideActivitiesService does the same
 * with an API the caller supplies.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ActivitiesApi;
import com.pelbetra.base.services.ActivitiesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideActivitiesServiceFactory implements Factory<ActivitiesService> {
  private final ServiceModule module;

  private final Provider<ActivitiesApi> activitiesApiProvider;

  public ServiceModule_ProvideActivitiesServiceFactory(
      ServiceModule module,
      Provider<ActivitiesApi> activitiesApiProvider) {
    this.module = module;
    this.activitiesApiProvider = activitiesApiProvider;
  }

  @Override
  public ActivitiesService get() {
    // Nothing is cached in this class, so each get() asks the provider and calls the module again.
    // A null service throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideActivitiesService(activitiesApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideActivitiesServiceFactory create(
      ServiceModule module,
      Provider<ActivitiesApi> activitiesApiProvider) {
    return new ServiceModule_ProvideActivitiesServiceFactory(module, activitiesApiProvider);
  }

  public static ActivitiesService proxyProvideActivitiesService(
      ServiceModule instance,
      ActivitiesApi activitiesApi) {
    return Preconditions.checkNotNull(
        instance.provideActivitiesService(activitiesApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
