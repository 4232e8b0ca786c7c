/*
 * Dagger factory for UsersDao that resolves HoneycommbDatabase and calls DaoModule.provideUserDao.
 * The static proxy takes a module instance and a database for callers that bypass the provider,
 * and both paths reject a null DAO.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.UsersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideUserDaoFactory implements Factory<UsersDao> {
  private final DaoModule module;

  private final Provider<HoneycommbDatabase> databaseProvider;

  public DaoModule_ProvideUserDaoFactory(DaoModule module, Provider<HoneycommbDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UsersDao get() {
    // Each get() asks the database provider and the module afresh, and throws on a null DAO.
    return Preconditions.checkNotNull(module.provideUserDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideUserDaoFactory create(DaoModule module,
      Provider<HoneycommbDatabase> databaseProvider) {
    return new DaoModule_ProvideUserDaoFactory(module, databaseProvider);
  }

  public static UsersDao proxyProvideUserDao(DaoModule instance, HoneycommbDatabase database) {
    return Preconditions.checkNotNull(instance.provideUserDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
