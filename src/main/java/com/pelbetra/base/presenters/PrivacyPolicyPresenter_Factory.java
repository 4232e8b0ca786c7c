/*
 * Dagger factory that creates a PrivacyPolicyPresenter from a ClientService provider.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.ClientService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyPresenter_Factory implements Factory<PrivacyPolicyPresenter> {
  private final Provider<ClientService> clientServiceProvider;

  public PrivacyPolicyPresenter_Factory(Provider<ClientService> clientServiceProvider) {
    this.clientServiceProvider = clientServiceProvider;
  }

  /**
   * Reads the provider on every call, so each presenter receives the ClientService the provider
   * returns at that time.
   */
  @Override
  public PrivacyPolicyPresenter get() {
    return new PrivacyPolicyPresenter(clientServiceProvider.get());
  }

  public static PrivacyPolicyPresenter_Factory create(Provider<ClientService> clientServiceProvider) {
    return new PrivacyPolicyPresenter_Factory(clientServiceProvider);
  }
}
