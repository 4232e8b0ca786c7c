/*
 * Supplies a TwitterService to Dagger from ServiceModule.provideTwitterService, which takes no
 * arguments, so the factory holds only the module.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.services.TwitterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideTwitterServiceFactory implements Factory<TwitterService> {
  private final ServiceModule module;

  public ServiceModule_ProvideTwitterServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public TwitterService get() {
    // Each call asks the module again rather than returning a stored instance. A null return makes
    // checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(module.provideTwitterService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideTwitterServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideTwitterServiceFactory(module);
  }

  public static TwitterService proxyProvideTwitterService(ServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideTwitterService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
