/*
 * Supplies a GroupUsersService to Dagger through ServiceModule.provideGroupUsersService, which
 * takes a GroupsApi, a HoneycommbDatabase and a UsersService in that order. get() resolves the
 * three stored providers on each call and passes them on. The static proxy method does the same
 * with instances the caller supplies. Either path throws NullPointerException if the module
 * returns null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideGroupUsersServiceFactory implements Factory<GroupUsersService> {
  private final ServiceModule module;

  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<HoneycommbDatabase> databaseProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ServiceModule_ProvideGroupUsersServiceFactory(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider, Provider<HoneycommbDatabase> databaseProvider,
      Provider<UsersService> usersServiceProvider) {
    this.module = module;
    this.groupsApiProvider = groupsApiProvider;
    this.databaseProvider = databaseProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public GroupUsersService get() {
    // This parameter order differs from the record handler factory, which puts the database first.
    // When either factory is edited, match each provider to that module method's own signature.
    return Preconditions.checkNotNull(
        module.provideGroupUsersService(groupsApiProvider.get(), databaseProvider.get(), usersServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideGroupUsersServiceFactory create(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider, Provider<HoneycommbDatabase> databaseProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ServiceModule_ProvideGroupUsersServiceFactory(module, groupsApiProvider, databaseProvider, usersServiceProvider);
  }

  /**
   * Usable without providers, when all three dependencies are already built; the same null rule as
   * get() applies.
   */
  public static GroupUsersService proxyProvideGroupUsersService(ServiceModule instance,
      GroupsApi groupsApi, HoneycommbDatabase database, UsersService usersService) {
    return Preconditions.checkNotNull(
        instance.provideGroupUsersService(groupsApi, database, usersService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
