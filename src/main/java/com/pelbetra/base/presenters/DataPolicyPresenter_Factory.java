/*
 * Creates a new DataPolicyPresenter on each get call, resolving the client service from its
 * provider at that moment. create builds the factory from a provider without resolving it.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.ClientService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPolicyPresenter_Factory implements Factory<DataPolicyPresenter> {
  private final Provider<ClientService> clientServiceProvider;

  public DataPolicyPresenter_Factory(Provider<ClientService> clientServiceProvider) {
    this.clientServiceProvider = clientServiceProvider;
  }

  @Override
  public DataPolicyPresenter get() {
    return new DataPolicyPresenter(clientServiceProvider.get());
  }

  public static DataPolicyPresenter_Factory create(Provider<ClientService> clientServiceProvider) {
    return new DataPolicyPresenter_Factory(clientServiceProvider);
  }
}
