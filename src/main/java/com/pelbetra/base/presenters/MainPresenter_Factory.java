/*
 * Builds a MainPresenter on demand for the dependency-injection framework by taking one users,
 * client and communities service from three providers. It stores providers rather than services,
 * so each get() asks them again and builds a new presenter. Whether those services are shared
 * depends on how the providers are scoped.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<ClientService> clientServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public MainPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.clientServiceProvider = clientServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public MainPresenter get() {
    // The argument order must match the MainPresenter constructor: users, then client, then
    // communities service.
    return new MainPresenter(
        usersServiceProvider.get(),
        clientServiceProvider.get(),
        communitiesServiceProvider.get());
  }

  /**
   * Static shorthand that builds the same factory as the constructor, with the providers in the
   * same order.
   */
  public static MainPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<ClientService> clientServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new MainPresenter_Factory(usersServiceProvider, clientServiceProvider, communitiesServiceProvider);
  }
}
