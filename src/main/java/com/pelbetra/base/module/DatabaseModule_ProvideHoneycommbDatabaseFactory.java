/*
 * Dagger factory that asks DatabaseModule.provideHoneycommbDatabase for the database that every
 * DAO factory here depends on. It has no provider dependencies, so get() and the static proxy
 * differ only in where the module comes from.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideHoneycommbDatabaseFactory implements Factory<HoneycommbDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideHoneycommbDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public HoneycommbDatabase get() {
    // A null database throws here, before any DAO factory can call into it.
    return Preconditions.checkNotNull(module.provideHoneycommbDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideHoneycommbDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideHoneycommbDatabaseFactory(module);
  }

  public static HoneycommbDatabase proxyProvideHoneycommbDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideHoneycommbDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
