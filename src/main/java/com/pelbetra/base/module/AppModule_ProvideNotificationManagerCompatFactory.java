/*
 * Dagger factory that supplies the platform NotificationManager by delegating to
 * AppModule.provideNotificationManagerCompat. It can do this through a stored module instance in
 * get() or through the static proxy, and both paths reject a null result.
 */
package com.pelbetra.base.module;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManager> {
  private final AppModule module;

  public AppModule_ProvideNotificationManagerCompatFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    // Calls the module again on each get(). A null return makes checkNotNull throw a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideNotificationManagerCompat(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideNotificationManagerCompatFactory create(AppModule module) {
    return new AppModule_ProvideNotificationManagerCompatFactory(module);
  }

  public static NotificationManager proxyProvideNotificationManagerCompat(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideNotificationManagerCompat(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
