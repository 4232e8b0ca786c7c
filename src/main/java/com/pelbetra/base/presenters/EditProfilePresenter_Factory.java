/*
 * Builds EditProfilePresenter instances for Dagger, pulling a UsersService from the supplied
 * Provider on every get call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  private final Provider<UsersService> usersServiceProvider;

  public EditProfilePresenter_Factory(Provider<UsersService> usersServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // A new presenter is created on each call, and no instance is cached here.
    return new EditProfilePresenter(usersServiceProvider.get());
  }

  public static EditProfilePresenter_Factory create(Provider<UsersService> usersServiceProvider) {
    return new EditProfilePresenter_Factory(usersServiceProvider);
  }
}
