/*
 * Supplies a GroupUserRecordHandler to Dagger by calling
 * ServiceModule.provideGroupUserRecordHandler with a HoneycommbDatabase, a GroupsApi and a
 * UsersService. The three providers are kept as fields and resolved only when get() runs, so
 * building the factory creates none of the dependencies. The static proxy method serves callers
 * that already hold the three instances, and both paths refuse a null handler.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.services.GroupUserRecordHandler;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideGroupUserRecordHandlerFactory implements Factory<GroupUserRecordHandler> {
  private final ServiceModule module;

  private final Provider<HoneycommbDatabase> databaseProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ServiceModule_ProvideGroupUserRecordHandlerFactory(ServiceModule module,
      Provider<HoneycommbDatabase> databaseProvider, Provider<GroupsApi> groupsApiProvider,
      Provider<UsersService> usersServiceProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.groupsApiProvider = groupsApiProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public GroupUserRecordHandler get() {
    // The providers are queried in parameter order: database, then groups API, then users service.
    // The module method runs on each call, and if it returns null, checkNotNull throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideGroupUserRecordHandler(databaseProvider.get(), groupsApiProvider.get(), usersServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideGroupUserRecordHandlerFactory create(ServiceModule module,
      Provider<HoneycommbDatabase> databaseProvider, Provider<GroupsApi> groupsApiProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ServiceModule_ProvideGroupUserRecordHandlerFactory(module, databaseProvider, groupsApiProvider, usersServiceProvider);
  }

  public static GroupUserRecordHandler proxyProvideGroupUserRecordHandler(ServiceModule instance,
      HoneycommbDatabase database, GroupsApi groupsApi, UsersService usersService) {
    return Preconditions.checkNotNull(
        instance.provideGroupUserRecordHandler(database, groupsApi, usersService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
