/*
 * Dagger factory that builds a new GroupPermissionsPresenter on each get, from a groups provider
 * and a communities provider. The static create method wraps the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPermissionsPresenter_Factory implements Factory<GroupPermissionsPresenter> {
  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public GroupPermissionsPresenter_Factory(
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  /**
   * The argument order follows the presenter constructor: groups service first, then communities
   * service.
   */
  @Override
  public GroupPermissionsPresenter get() {
    return new GroupPermissionsPresenter(
        groupsServiceProvider.get(), communitiesServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same two providers.
   */
  public static GroupPermissionsPresenter_Factory create(
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new GroupPermissionsPresenter_Factory(groupsServiceProvider, communitiesServiceProvider);
  }
}
