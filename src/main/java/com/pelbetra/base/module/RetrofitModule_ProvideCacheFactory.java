/*
 * Supplies the OkHttp Cache from RetrofitModule to the dependency graph, either through a factory
 * whose get() calls the module on every call or through the static proxy. Both paths throw a
 * NullPointerException if the module returns null.
 */
package com.pelbetra.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

/**
 * Each get() asks the module for a new Cache; the component wraps this factory in DoubleCheck.
 */
public final class RetrofitModule_ProvideCacheFactory implements Factory<Cache> {
  /**
   * The module whose provideCache every get() call goes through.
   */
  private final RetrofitModule module;

  public RetrofitModule_ProvideCacheFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvideCacheFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideCacheFactory(module);
  }

  /**
   * Used by callers that hold the module but need no factory; it applies the same null check as
   * get().
   */
  public static Cache proxyProvideCache(RetrofitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
