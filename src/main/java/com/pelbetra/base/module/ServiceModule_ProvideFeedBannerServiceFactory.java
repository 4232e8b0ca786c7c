/*
 * Supplies a FeedBannersService to Dagger by calling ServiceModule.provideFeedBannerService with a
 * FeedBannersApi and a HoneycommbDatabase. The instance path stores the module and two providers
 * and resolves them only when get() runs. The static proxy method takes values that are already
 * resolved instead. Both paths reject a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.network.apis.FeedBannersApi;
import com.pelbetra.base.services.FeedBannersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideFeedBannerServiceFactory implements Factory<FeedBannersService> {
  private final ServiceModule module;

  private final Provider<FeedBannersApi> feedBannersApiProvider;

  private final Provider<HoneycommbDatabase> databaseProvider;

  public ServiceModule_ProvideFeedBannerServiceFactory(ServiceModule module,
      Provider<FeedBannersApi> feedBannersApiProvider, Provider<HoneycommbDatabase> databaseProvider) {
    this.module = module;
    this.feedBannersApiProvider = feedBannersApiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FeedBannersService get() {
    // Java evaluates arguments left to right, so the API provider is queried before the database
    // provider. Nothing is cached here, so every get() call runs the module method again, and
    // checkNotNull throws NullPointerException with the message if the method returns null.
    return Preconditions.checkNotNull(
        module.provideFeedBannerService(feedBannersApiProvider.get(), databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideFeedBannerServiceFactory create(ServiceModule module,
      Provider<FeedBannersApi> feedBannersApiProvider, Provider<HoneycommbDatabase> databaseProvider) {
    return new ServiceModule_ProvideFeedBannerServiceFactory(module, feedBannersApiProvider, databaseProvider);
  }

  /**
   * For callers that already hold both dependencies; it applies the same null rule as get().
   */
  public static FeedBannersService proxyProvideFeedBannerService(ServiceModule instance,
      FeedBannersApi feedBannersApi, HoneycommbDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideFeedBannerService(feedBannersApi, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
