/*
 * Supplies the Gson from RetrofitModule to the dependency graph, either through a factory whose
 * get() calls the module on every call or through the static proxy. Both paths throw a
 * NullPointerException if the module returns null.
 */
package com.pelbetra.base.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new Gson; the component wraps this factory in DoubleCheck.
 */
public final class RetrofitModule_ProvideGsonFactory implements Factory<Gson> {
  /**
   * The module whose provideGson every get() call goes through.
   */
  private final RetrofitModule module;

  public RetrofitModule_ProvideGsonFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvideGsonFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideGsonFactory(module);
  }

  /**
   * Used by callers that hold the module but need no factory; it applies the same null check as
   * get().
   */
  public static Gson proxyProvideGson(RetrofitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
