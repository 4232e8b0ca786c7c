/*
 * Builds a new UserViewPresenter on each get call, using a UsersService taken from the one
 * provider at that time; create just wraps that provider.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewPresenter_Factory implements Factory<UserViewPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  public UserViewPresenter_Factory(Provider<UsersService> usersServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public UserViewPresenter get() {
    return new UserViewPresenter(usersServiceProvider.get());
  }

  public static UserViewPresenter_Factory create(Provider<UsersService> usersServiceProvider) {
    return new UserViewPresenter_Factory(usersServiceProvider);
  }
}
