/*
 * Dagger factory that produces a FeedBannersDao from HoneycommbDatabase through
 * DaoModule.provideFeedBannerDao. It resolves the database in get() or takes it directly in the
 * static proxy, with a null check on either path.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.FeedBannersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideFeedBannerDaoFactory implements Factory<FeedBannersDao> {
  private final DaoModule module;

  private final Provider<HoneycommbDatabase> databaseProvider;

  public DaoModule_ProvideFeedBannerDaoFactory(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FeedBannersDao get() {
    // Each call resolves the database provider and asks the module again. Keeping a single
    // FeedBannersDao is left to the singleton scoping the component applies, and a null DAO throws
    // here.
    return Preconditions.checkNotNull(module.provideFeedBannerDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideFeedBannerDaoFactory create(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    return new DaoModule_ProvideFeedBannerDaoFactory(module, databaseProvider);
  }

  public static FeedBannersDao proxyProvideFeedBannerDao(DaoModule instance, HoneycommbDatabase database) {
    return Preconditions.checkNotNull(instance.provideFeedBannerDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
