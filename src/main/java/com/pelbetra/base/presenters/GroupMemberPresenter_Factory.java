/*
 * Dagger factory that creates a GroupMemberPresenter from five service providers. Each get call
 * asks every provider for an instance and builds a new presenter, so this class keeps no presenter
 * of its own. The static create method is a shorthand for the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMemberPresenter_Factory implements Factory<GroupMemberPresenter> {
  /**
   * One provider per constructor dependency; they are kept so that instances are resolved when get
   * runs, not when the factory is built.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<GroupUsersService> groupUsersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public GroupMemberPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.groupUsersServiceProvider = groupUsersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  /**
   * The provider calls must match the presenter constructor's parameter order: users, follows,
   * groups, group users, communities. Swapping two of them of the same type shape would wire the
   * wrong service.
   */
  @Override
  public GroupMemberPresenter get() {
    return new GroupMemberPresenter(
        usersServiceProvider.get(),
        followsServiceProvider.get(),
        groupsServiceProvider.get(),
        groupUsersServiceProvider.get(),
        communitiesServiceProvider.get());
  }

  /**
   * Static entry point that returns a new factory holding exactly the given providers.
   */
  public static GroupMemberPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<GroupUsersService> groupUsersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new GroupMemberPresenter_Factory(
        usersServiceProvider,
        followsServiceProvider,
        groupsServiceProvider,
        groupUsersServiceProvider,
        communitiesServiceProvider);
  }
}
