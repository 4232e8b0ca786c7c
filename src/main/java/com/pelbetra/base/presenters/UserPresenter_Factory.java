/*
 * Builds UserPresenter instances for dependency injection from four providers matching the
 * constructor's arguments. Each get call pulls fresh values from every provider and creates a new
 * presenter. Because that constructor reads the current user at once, each get also triggers that
 * synchronous lookup. create is a static helper that wraps the same four providers in a new
 * factory.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<UsersService> userServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  public UserPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> userServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<GroupsService> groupsServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
  }

  @Override
  public UserPresenter get() {
    // Argument order must match the UserPresenter constructor: communities, users, follows,
    // groups.
    return new UserPresenter(communitiesServiceProvider.get(), userServiceProvider.get(),
        followsServiceProvider.get(), groupsServiceProvider.get());
  }

  public static UserPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<UsersService> userServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<GroupsService> groupsServiceProvider) {
    return new UserPresenter_Factory(communitiesServiceProvider, userServiceProvider,
        followsServiceProvider, groupsServiceProvider);
  }
}
