/*
 * Supplies ForgotPasswordPresenter instances through Dagger's Factory interface. The constructor
 * or create stores one provider for each presenter dependency, and each get call asks every
 * provider for a value and passes the three values to a new presenter. The providers are not
 * called until get runs.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public ForgotPasswordPresenter_Factory(
      Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  /**
   * Builds a new presenter on every call. The arguments must stay in the presenter constructor's
   * order: preferences, then users service, then communities service.
   */
  @Override
  public ForgotPasswordPresenter get() {
    return new ForgotPasswordPresenter(
        preferencesProvider.get(), usersServiceProvider.get(), communitiesServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the providers and resolves none of them.
   */
  public static ForgotPasswordPresenter_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new ForgotPasswordPresenter_Factory(
        preferencesProvider, usersServiceProvider, communitiesServiceProvider);
  }
}
