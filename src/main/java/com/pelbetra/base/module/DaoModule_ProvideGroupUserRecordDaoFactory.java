/*
 * Dagger factory for GroupUserRecordDao. It stores the DaoModule and a HoneycommbDatabase
 * provider, then on get() resolves the database and calls provideGroupUserRecordDao. The static
 * proxy does the same with a caller-supplied database.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.GroupUserRecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideGroupUserRecordDaoFactory implements Factory<GroupUserRecordDao> {
  private final DaoModule module;

  private final Provider<HoneycommbDatabase> databaseProvider;

  public DaoModule_ProvideGroupUserRecordDaoFactory(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GroupUserRecordDao get() {
    // The database is resolved before the module call, so any exception from the database provider
    // propagates from here before the module runs. A null DAO raises NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideGroupUserRecordDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideGroupUserRecordDaoFactory create(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    return new DaoModule_ProvideGroupUserRecordDaoFactory(module, databaseProvider);
  }

  public static GroupUserRecordDao proxyProvideGroupUserRecordDao(DaoModule instance, HoneycommbDatabase database) {
    return Preconditions.checkNotNull(instance.provideGroupUserRecordDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
