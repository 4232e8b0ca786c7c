/*
 * Supplies the list of HCNotificationManager channels by calling
 * AppModule.provideNotificationChannels and rejecting a null list.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.utils.notification.HCNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class AppModule_ProvideNotificationChannelsFactory implements Factory<List<HCNotificationManager.Channel>> {
  private final AppModule module;

  public AppModule_ProvideNotificationChannelsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public List<HCNotificationManager.Channel> get() {
    // Each call builds a new one-element list holding a new UploadProgressChannel. Nothing is kept
    // between calls.
    return Preconditions.checkNotNull(
        module.provideNotificationChannels(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideNotificationChannelsFactory create(AppModule module) {
    return new AppModule_ProvideNotificationChannelsFactory(module);
  }

  /**
   * Static path for callers holding an AppModule; the list it returns is immutable, like the one
   * from get.
   */
  public static List<HCNotificationManager.Channel> proxyProvideNotificationChannels(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNotificationChannels(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
