/*
 * Supplies a GroupsService to Dagger from ServiceModule.provideGroupsService, which depends on a
 * GroupsApi, a HoneycommbDatabase, a GroupUserRecordHandler and a GroupUsersService. The last two
 * are the same types that other factories in this package produce, so resolving this one through
 * get() may in turn build those values. The static proxy method skips providers and takes the four
 * instances directly. Both paths reject a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.services.GroupUserRecordHandler;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideGroupsServiceFactory implements Factory<GroupsService> {
  private final ServiceModule module;

  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<HoneycommbDatabase> databaseProvider;

  /**
   * Held as a provider rather than an instance, so the handler is obtained only when get() needs
   * it.
   */
  private final Provider<GroupUserRecordHandler> groupUserRecordHandlerProvider;

  private final Provider<GroupUsersService> groupUsersServiceProvider;

  public ServiceModule_ProvideGroupsServiceFactory(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider, Provider<HoneycommbDatabase> databaseProvider,
      Provider<GroupUserRecordHandler> groupUserRecordHandlerProvider,
      Provider<GroupUsersService> groupUsersServiceProvider) {
    this.module = module;
    this.groupsApiProvider = groupsApiProvider;
    this.databaseProvider = databaseProvider;
    this.groupUserRecordHandlerProvider = groupUserRecordHandlerProvider;
    this.groupUsersServiceProvider = groupUsersServiceProvider;
  }

  @Override
  public GroupsService get() {
    // All four providers are resolved on every call, in parameter order. Any cost of obtaining the
    // handler or the group users service therefore recurs unless their providers cache. A null
    // GroupsService makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGroupsService(groupsApiProvider.get(), databaseProvider.get(), groupUserRecordHandlerProvider.get(), groupUsersServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideGroupsServiceFactory create(ServiceModule module,
      Provider<GroupsApi> groupsApiProvider, Provider<HoneycommbDatabase> databaseProvider,
      Provider<GroupUserRecordHandler> groupUserRecordHandlerProvider,
      Provider<GroupUsersService> groupUsersServiceProvider) {
    return new ServiceModule_ProvideGroupsServiceFactory(module, groupsApiProvider, databaseProvider, groupUserRecordHandlerProvider, groupUsersServiceProvider);
  }

  public static GroupsService proxyProvideGroupsService(ServiceModule instance,
      GroupsApi groupsApi, HoneycommbDatabase database, GroupUserRecordHandler groupUserRecordHandler,
      GroupUsersService groupUsersService) {
    return Preconditions.checkNotNull(
        instance.provideGroupsService(groupsApi, database, groupUserRecordHandler, groupUsersService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
