package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MobileNotificationsPresenter instances for the injection framework. Each get() pulls a
 * users service and a communities service from the stored providers, so every call yields a new
 * presenter.
 */
public final class MobileNotificationsPresenter_Factory implements Factory<MobileNotificationsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public MobileNotificationsPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public MobileNotificationsPresenter get() {
    // Arguments follow the constructor order: users service, then communities service.
    return new MobileNotificationsPresenter(
        usersServiceProvider.get(),
        communitiesServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MobileNotificationsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new MobileNotificationsPresenter_Factory(usersServiceProvider, communitiesServiceProvider);
  }
}
