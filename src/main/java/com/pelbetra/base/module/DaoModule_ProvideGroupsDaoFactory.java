/*
 * Dagger factory that yields GroupsDao by passing a HoneycommbDatabase to
 * DaoModule.provideGroupsDao. The database is either resolved from the stored provider in get() or
 * given to the static proxy, and a null result fails on both paths.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.GroupsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideGroupsDaoFactory implements Factory<GroupsDao> {
  private final DaoModule module;

  private final Provider<HoneycommbDatabase> databaseProvider;

  public DaoModule_ProvideGroupsDaoFactory(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GroupsDao get() {
    // get() itself keeps no instance; the single GroupsDao promised by @Singleton comes from the
    // scoping the component places around this factory.
    return Preconditions.checkNotNull(module.provideGroupsDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideGroupsDaoFactory create(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    return new DaoModule_ProvideGroupsDaoFactory(module, databaseProvider);
  }

  public static GroupsDao proxyProvideGroupsDao(DaoModule instance, HoneycommbDatabase database) {
    return Preconditions.checkNotNull(instance.provideGroupsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
