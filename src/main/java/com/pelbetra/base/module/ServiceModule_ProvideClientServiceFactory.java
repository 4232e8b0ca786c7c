/*
 * Wraps ServiceModule.provideClientService as a Factory fed by a ClientApi provider and a
 * Preferences provider. get() reads both on each call, and proxyProvideClientService takes them
 * directly. Both reject null.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.ClientApi;
import com.pelbetra.base.services.ClientService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideClientServiceFactory implements Factory<ClientService> {
  private final ServiceModule module;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<Preferences> preferencesProvider;

  public ServiceModule_ProvideClientServiceFactory(
      ServiceModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ClientService get() {
    // The values go to the module in its parameter order, ClientApi then Preferences; the module
    // reorders them for the ClientService constructor. Nothing is cached, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideClientService(clientApiProvider.get(), preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideClientServiceFactory create(
      ServiceModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<Preferences> preferencesProvider) {
    return new ServiceModule_ProvideClientServiceFactory(module, clientApiProvider, preferencesProvider);
  }

  public static ClientService proxyProvideClientService(
      ServiceModule instance,
      ClientApi clientApi,
      Preferences preferences) {
    return Preconditions.checkNotNull(
        instance.provideClientService(clientApi, preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
