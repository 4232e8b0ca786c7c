/*
 * Supplies the ExecutorService by calling AppModule.provideExecutorService and refusing a null
 * result.
 */
package com.pelbetra.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class AppModule_ProvideExecutorServiceFactory implements Factory<ExecutorService> {
  private final AppModule module;

  public AppModule_ProvideExecutorServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // This factory keeps nothing, so calling get twice builds two separate one-thread pools, each
    // with its own thread.
    return Preconditions.checkNotNull(
        module.provideExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideExecutorServiceFactory create(AppModule module) {
    return new AppModule_ProvideExecutorServiceFactory(module);
  }

  /**
   * Same as get, but for a given AppModule; each call also creates a new pool.
   */
  public static ExecutorService proxyProvideExecutorService(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
