/*
 * Dagger factory for UploadManager, the widest of these factories. It stores five providers
 * (HCNotificationManager, PostsService, Preferences, S3 and an ExecutorService) at construction
 * and resolves them only when get() runs. The resolved values go straight to
 * AppModule.provideUploadManager, and a null result is rejected. The static proxy lets a caller
 * pass the five values directly.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.S3;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.utils.notification.HCNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class AppModule_ProvideUploadManagerFactory implements Factory<UploadManager> {
  private final AppModule module;

  private final Provider<HCNotificationManager> notificationManagerProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<S3> s3Provider;

  /**
   * The executor handed to the upload manager. Which threads it uses is decided by whatever
   * provides the ExecutorService binding.
   */
  private final Provider<ExecutorService> executorServiceProvider;

  public AppModule_ProvideUploadManagerFactory(AppModule module, Provider<HCNotificationManager> notificationManagerProvider,
      Provider<PostsService> postsServiceProvider, Provider<Preferences> preferencesProvider, Provider<S3> s3Provider,
      Provider<ExecutorService> executorServiceProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.s3Provider = s3Provider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public UploadManager get() {
    // Providers are asked in parameter order, notification manager first and executor last.
    // Because get() does not cache, each call may build a new UploadManager unless a scope wraps
    // this factory.
    return Preconditions.checkNotNull(
          module.provideUploadManager(notificationManagerProvider.get(), postsServiceProvider.get(), preferencesProvider.get(), s3Provider.get(), executorServiceProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideUploadManagerFactory create(AppModule module, Provider<HCNotificationManager> notificationManagerProvider,
      Provider<PostsService> postsServiceProvider, Provider<Preferences> preferencesProvider, Provider<S3> s3Provider,
      Provider<ExecutorService> executorServiceProvider) {
    return new AppModule_ProvideUploadManagerFactory(module, notificationManagerProvider, postsServiceProvider, preferencesProvider, s3Provider,
        executorServiceProvider);
  }

  public static UploadManager proxyProvideUploadManager(AppModule instance, HCNotificationManager notificationManager, PostsService postsService,
      Preferences preferences, S3 s3, ExecutorService executorService) {
    // Takes already resolved values, so no provider is consulted and the caller controls which
    // instances are shared.
    return Preconditions.checkNotNull(
        instance.provideUploadManager(notificationManager, postsService, preferences, s3,
            executorService),
          "Cannot return null from a non-@Nullable @Provides method");
  }
}
