/*
 * Builds GroupViewPresenter instances for Dagger injection. Each get() takes one value from each
 * of the three providers and passes them to the constructor in the order users, communities,
 * groups. Because the factory caches nothing, whether presenters share services depends only on
 * what the providers return.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupViewPresenter_Factory implements Factory<GroupViewPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  public GroupViewPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
  }

  @Override
  public GroupViewPresenter get() {
    // A new presenter is constructed on every call, so two calls give two independent instances
    // with separate groupId state.
    return new GroupViewPresenter(
        usersServiceProvider.get(),
        communitiesServiceProvider.get(),
        groupsServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers, and no presenter is built until get()
   * is called.
   */
  public static GroupViewPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider) {
    return new GroupViewPresenter_Factory(
        usersServiceProvider, communitiesServiceProvider, groupsServiceProvider);
  }
}
