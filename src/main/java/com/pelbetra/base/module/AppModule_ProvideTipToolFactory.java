/*
 * Dagger factory for TipTool that resolves Preferences and CommunitiesService from their providers
 * and hands them to AppModule.provideTipTool. Construction only stores the providers, so nothing
 * is resolved until get() runs. The static proxy accepts already resolved values for direct use.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTipToolFactory implements Factory<TipTool> {
  private final AppModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public AppModule_ProvideTipToolFactory(AppModule module, Provider<Preferences> preferencesProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public TipTool get() {
    // Preferences is resolved before CommunitiesService because arguments evaluate left to right.
    // An exception from either provider propagates before the module is called, and a null TipTool
    // fails the precondition.
    return Preconditions.checkNotNull(
        module.provideTipTool(preferencesProvider.get(), communitiesServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideTipToolFactory create(AppModule module, Provider<Preferences> preferencesProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new AppModule_ProvideTipToolFactory(module, preferencesProvider, communitiesServiceProvider);
  }

  /**
   * No provider is consulted here, so the caller decides which Preferences and CommunitiesService
   * instances the TipTool receives.
   */
  public static TipTool proxyProvideTipTool(AppModule instance, Preferences preferences, CommunitiesService communitiesService) {
    return Preconditions.checkNotNull(instance.provideTipTool(preferences, communitiesService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
