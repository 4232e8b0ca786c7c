/*
 * Builds SlideMenuPresenter instances for Dagger from three stored Providers, which are resolved
 * only when get() is called.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideMenuPresenter_Factory implements Factory<SlideMenuPresenter> {
  /**
   * Held as providers rather than services, so each get() gets values as far as each provider's
   * scope allows.
   */
  private final Provider<UsersService> usersServiceProvider;
  private final Provider<GroupsService> groupsServiceProvider;
  private final Provider<CommunitiesService> communitiesServiceProvider;

  public SlideMenuPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  /**
   * Creates a new presenter on each call, taking one value from each provider in constructor
   * order: users, groups, communities.
   */
  @Override
  public SlideMenuPresenter get() {
    return new SlideMenuPresenter(
        usersServiceProvider.get(), groupsServiceProvider.get(), communitiesServiceProvider.get());
  }

  /**
   * A static alternative to the constructor that wraps the same three providers without resolving
   * them.
   */
  public static SlideMenuPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new SlideMenuPresenter_Factory(
        usersServiceProvider, groupsServiceProvider, communitiesServiceProvider);
  }
}
