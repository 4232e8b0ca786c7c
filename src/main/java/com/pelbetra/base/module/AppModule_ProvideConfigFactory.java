/*
 * Supplies Config to the Dagger graph by calling AppModule.provideConfig and rejecting a null
 * result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideConfigFactory implements Factory<Config> {
  private final AppModule module;

  public AppModule_ProvideConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Config get() {
    // No Config is kept here. Each call builds a new Config from the module's context.
    return Preconditions.checkNotNull(
        module.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideConfigFactory create(AppModule module) {
    return new AppModule_ProvideConfigFactory(module);
  }

  /**
   * Static path for callers holding an AppModule, with the same null check.
   */
  public static Config proxyProvideConfig(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
