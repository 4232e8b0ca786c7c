/*
 * Dagger factory that obtains Preferences from AppModule.providePreferences, which takes no
 * dependencies. As a result, get() and the static proxy differ only in whether the module instance
 * is stored or passed in.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final AppModule module;

  public AppModule_ProvidePreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Preferences get() {
    // A null from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(module.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidePreferencesFactory create(AppModule module) {
    return new AppModule_ProvidePreferencesFactory(module);
  }

  public static Preferences proxyProvidePreferences(AppModule instance) {
    return Preconditions.checkNotNull(instance.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
