/*
 * Builds SettingsPresenter instances through Dagger's Factory interface. It holds one Provider for
 * each constructor dependency, and each get() asks both providers for a value and passes them to
 * the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<ProviderAccountsService> providerAccountsServiceProvider;

  public SettingsPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<ProviderAccountsService> providerAccountsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.providerAccountsServiceProvider = providerAccountsServiceProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Every call constructs a new presenter; whether the services are shared depends on how the
    // providers scope them.
    return new SettingsPresenter(usersServiceProvider.get(), providerAccountsServiceProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static SettingsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<ProviderAccountsService> providerAccountsServiceProvider) {
    return new SettingsPresenter_Factory(usersServiceProvider, providerAccountsServiceProvider);
  }
}
