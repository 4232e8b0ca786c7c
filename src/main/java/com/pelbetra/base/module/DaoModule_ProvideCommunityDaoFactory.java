/*
 * Dagger factory that turns a HoneycommbDatabase provider into a CommunityDao by calling
 * DaoModule.provideCommunityDao. The database is resolved only when get() runs, and the static
 * proxy accepts a database directly. Both paths reject a null DAO.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.CommunityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideCommunityDaoFactory implements Factory<CommunityDao> {
  private final DaoModule module;

  private final Provider<HoneycommbDatabase> databaseProvider;

  public DaoModule_ProvideCommunityDaoFactory(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CommunityDao get() {
    // No caching happens here; the @Singleton scope on provideCommunityDao is applied by the
    // component around this factory. A null from the database accessor throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideCommunityDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideCommunityDaoFactory create(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    return new DaoModule_ProvideCommunityDaoFactory(module, databaseProvider);
  }

  public static CommunityDao proxyProvideCommunityDao(DaoModule instance, HoneycommbDatabase database) {
    return Preconditions.checkNotNull(instance.provideCommunityDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
