/*
 * Creates a new UserBiographyPresenter on each get call, taking the users service from its single
 * provider at that moment; create is a static shorthand for the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserBiographyPresenter_Factory
    implements Factory<UserBiographyPresenter> {
  private final Provider<UsersService> userServiceProvider;

  public UserBiographyPresenter_Factory(Provider<UsersService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserBiographyPresenter get() {
    // No service is fetched before this call.
    return new UserBiographyPresenter(userServiceProvider.get());
  }

  public static UserBiographyPresenter_Factory create(
      Provider<UsersService> userServiceProvider) {
    return new UserBiographyPresenter_Factory(userServiceProvider);
  }
}
