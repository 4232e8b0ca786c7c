/*
 * Supplies an OkHttpClient by calling provideOkHttpClient on the stored RetrofitModule instance,
 * fetching its five inputs from Providers only when a client is requested. The constructor and
 * create() just store those Providers. The static proxy method lets a caller pass ready-made
 * inputs instead.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.PotatoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<PotatoInterceptor> potatoInterceptorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * In RetrofitModule the Retrofit.Builder binding has no scope, so the builder obtained through
   * this provider is a fresh one, not the builder Retrofit itself is later built from.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public RetrofitModule_ProvideOkHttpClientFactory(RetrofitModule module, Provider<PotatoInterceptor> potatoInterceptorProvider, Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Cache> cacheProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.potatoInterceptorProvider = potatoInterceptorProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // get() keeps no state, so each call builds a new client with its own interceptor chain;
    // keeping a single @Singleton instance is left to whoever holds this factory. The providers
    // are queried in argument order, and a null client throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            potatoInterceptorProvider.get(),
            preferencesProvider.get(),
            configProvider.get(),
            cacheProvider.get(),
            retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvideOkHttpClientFactory create(RetrofitModule module, Provider<PotatoInterceptor> potatoInterceptorProvider, Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Cache> cacheProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new RetrofitModule_ProvideOkHttpClientFactory(module, potatoInterceptorProvider, preferencesProvider, configProvider, cacheProvider, retrofitBuilderProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(RetrofitModule instance, PotatoInterceptor potatoInterceptor, Preferences preferences, Config config, Cache cache, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(potatoInterceptor, preferences, config, cache, retrofitBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
