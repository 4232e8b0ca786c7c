/*
 * Supplies TermsPresenter instances for dependency injection. It keeps one provider per
 * constructor dependency, and on every get call it asks each provider for a value and passes all
 * three to a new presenter. The static create method is a shorthand for the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsPresenter_Factory implements Factory<TermsPresenter> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<ClientService> clientServiceProvider;

  public TermsPresenter_Factory(
      Provider<Preferences> preferencesProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ClientService> clientServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.clientServiceProvider = clientServiceProvider;
  }

  @Override
  public TermsPresenter get() {
    // A new presenter is built on each call; whether the services inside are shared depends on
    // what each provider returns.
    return new TermsPresenter(
        preferencesProvider.get(),
        communitiesServiceProvider.get(),
        clientServiceProvider.get());
  }

  public static TermsPresenter_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ClientService> clientServiceProvider) {
    return new TermsPresenter_Factory(
        preferencesProvider, communitiesServiceProvider, clientServiceProvider);
  }
}
