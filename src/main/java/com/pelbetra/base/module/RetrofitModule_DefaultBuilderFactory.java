/*
 * Lets the component obtain a Retrofit.Builder from defaultBuilder, which is an instance method.
 * That is why the factory keeps the RetrofitModule object alongside the Config and Gson providers.
 */
package com.pelbetra.base.module;

import com.google.gson.Gson;
import com.pelbetra.base.client.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_DefaultBuilderFactory implements Factory<Retrofit.Builder> {
  private final RetrofitModule module;

  private final Provider<Config> configProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitModule_DefaultBuilderFactory(
      RetrofitModule module, Provider<Config> configProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Each get() reads Config and Gson again and returns a new builder, since this binding has no
    // scope. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.defaultBuilder(configProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_DefaultBuilderFactory create(RetrofitModule module, Provider<Config> configProvider, Provider<Gson> gsonProvider) {
    return new RetrofitModule_DefaultBuilderFactory(module, configProvider, gsonProvider);
  }

  /**
   * Same call, but using a module and inputs the caller already holds instead of the stored
   * providers.
   */
  public static Retrofit.Builder proxyDefaultBuilder(RetrofitModule instance, Config config, Gson gson) {
    return Preconditions.checkNotNull(
        instance.defaultBuilder(config, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
