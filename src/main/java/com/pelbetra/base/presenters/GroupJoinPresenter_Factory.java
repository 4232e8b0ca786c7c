/*
 * Supplies GroupJoinPresenter instances through Dagger's Factory interface. It stores a
 * groups-service provider and a users-service provider, and each get call resolves both and passes
 * them to a new presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupJoinPresenter_Factory implements Factory<GroupJoinPresenter> {
  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  public GroupJoinPresenter_Factory(
      Provider<GroupsService> groupsServiceProvider, Provider<UsersService> usersServiceProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  /**
   * Builds a new presenter on every call, with the groups service first and the users service
   * second, matching the constructor.
   */
  @Override
  public GroupJoinPresenter get() {
    return new GroupJoinPresenter(groupsServiceProvider.get(), usersServiceProvider.get());
  }

  public static GroupJoinPresenter_Factory create(
      Provider<GroupsService> groupsServiceProvider, Provider<UsersService> usersServiceProvider) {
    return new GroupJoinPresenter_Factory(groupsServiceProvider, usersServiceProvider);
  }
}
