/*
 * Dagger factory for HCNotificationManager. It pulls a platform NotificationManager and a list of
 * HCNotificationManager.Channel from their providers and passes both to
 * AppModule.provideNotificationManager. The instance path (create, then get) resolves both
 * dependencies only when get() runs, while the static proxy takes values the caller has already
 * resolved. Both paths reject a null result.
 */
package com.pelbetra.base.module;

import android.app.NotificationManager;

import com.pelbetra.base.utils.notification.HCNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManagerFactory implements Factory<HCNotificationManager>
{
    private final AppModule module;

    private final Provider<NotificationManager> managerProvider;

    private final Provider<List<HCNotificationManager.Channel>> channelsProvider;

    public AppModule_ProvideNotificationManagerFactory(AppModule module,
                                                       Provider<NotificationManager> managerProvider,
                                                       Provider<List<HCNotificationManager.Channel>> channelsProvider)
    {
        this.module = module;
        this.managerProvider = managerProvider;
        this.channelsProvider = channelsProvider;
    }

    @Override
    public HCNotificationManager get()
    {
        // Java evaluates arguments left to right, so managerProvider.get() runs before
        // channelsProvider.get(). Each get() asks both providers again, so whether the same
        // manager and list come back depends on how those bindings are scoped.
        return Preconditions.checkNotNull(
                module.provideNotificationManager(managerProvider.get(), channelsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvideNotificationManagerFactory create(AppModule module,
                                                                     Provider<NotificationManager> managerProvider,
                                                                     Provider<List<HCNotificationManager.Channel>> channelsProvider)
    {
        return new AppModule_ProvideNotificationManagerFactory(module, managerProvider, channelsProvider);
    }

    /**
     * Static entry point for callers that already hold the manager and channel list. It skips the
     * providers but keeps the same null check on the module's result.
     */
    public static HCNotificationManager proxyProvideNotificationManager(AppModule instance,
                                                                        NotificationManager manager,
                                                                        List<HCNotificationManager.Channel> channels)
    {
        return Preconditions.checkNotNull(
                instance.provideNotificationManager(manager, channels),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
