/*
 * Dagger factory that builds a new GroupSettingsPresenter on each get, from a groups provider and
 * a group-users provider. The static create method wraps the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSettingsPresenter_Factory implements Factory<GroupSettingsPresenter> {
  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<GroupUsersService> groupUsersServiceProvider;

  public GroupSettingsPresenter_Factory(
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.groupUsersServiceProvider = groupUsersServiceProvider;
  }

  /**
   * The argument order follows the constructor: groups service, then group users service.
   */
  @Override
  public GroupSettingsPresenter get() {
    return new GroupSettingsPresenter(groupsServiceProvider.get(), groupUsersServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same two providers.
   */
  public static GroupSettingsPresenter_Factory create(
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider) {
    return new GroupSettingsPresenter_Factory(groupsServiceProvider, groupUsersServiceProvider);
  }
}
