/*
 * Supplies a PotatoInterceptor by passing Preferences from its provider to the module's
 * providePotatoInterceptor. That method also fetches the ConnectivityManager from the module's
 * stored context.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.PotatoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidePotatoInterceptorFactory implements Factory<PotatoInterceptor> {
  private final RetrofitModule module;

  private final Provider<Preferences> preferencesProvider;

  public RetrofitModule_ProvidePotatoInterceptorFactory(RetrofitModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PotatoInterceptor get() {
    // Preferences are fetched only when get() runs, and since this factory stores no interceptor,
    // each call builds a new one. A null return throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.providePotatoInterceptor(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvidePotatoInterceptorFactory create(RetrofitModule module, Provider<Preferences> preferencesProvider) {
    return new RetrofitModule_ProvidePotatoInterceptorFactory(module, preferencesProvider);
  }

  public static PotatoInterceptor proxyProvidePotatoInterceptor(RetrofitModule instance, Preferences preferences) {
    return Preconditions.checkNotNull(
        instance.providePotatoInterceptor(preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
