/*
 * Dagger factory for ApplicationPresenter. It keeps a provider for each of the three services, and
 * each get() builds a fresh presenter from the current provider values.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationPresenter_Factory implements Factory<ApplicationPresenter> {
  /**
   * Providers, not instances, are stored so that every service is looked up only when get() runs.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ApplicationPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  /**
   * Each call creates a new presenter, and therefore a new set of subscriptions. Provider values
   * are taken in constructor order: communities, push tokens, users.
   */
  @Override
  public ApplicationPresenter get() {
    return new ApplicationPresenter(
        communitiesServiceProvider.get(),
        pushTokensServiceProvider.get(),
        usersServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, forwarding the three providers unchanged.
   */
  public static ApplicationPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ApplicationPresenter_Factory(
        communitiesServiceProvider, pushTokensServiceProvider, usersServiceProvider);
  }
}
