/*
 * Dagger factory wiring GroupUsersDao to DaoModule.provideGroupUsersDao, with HoneycommbDatabase
 * as its only dependency. The database is resolved on each get() call or passed straight to the
 * static proxy.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.GroupUsersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideGroupUsersDaoFactory implements Factory<GroupUsersDao> {
  private final DaoModule module;

  private final Provider<HoneycommbDatabase> databaseProvider;

  /**
   * Only stores references; no dependency is touched until get(), which keeps construction free of
   * side effects.
   */
  public DaoModule_ProvideGroupUsersDaoFactory(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GroupUsersDao get() {
    // A null DAO from the module throws NullPointerException rather than reaching an injection
    // site.
    return Preconditions.checkNotNull(module.provideGroupUsersDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideGroupUsersDaoFactory create(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    return new DaoModule_ProvideGroupUsersDaoFactory(module, databaseProvider);
  }

  public static GroupUsersDao proxyProvideGroupUsersDao(DaoModule instance, HoneycommbDatabase database) {
    return Preconditions.checkNotNull(instance.provideGroupUsersDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
