/*
 * Supplies a ProviderAccountsService to Dagger via ServiceModule.provideProviderAccountsService,
 * which needs a ProviderAccountsApi and a UsersService. Both are held as providers and resolved
 * only inside get(), so constructing the factory, directly or through create, does not touch them.
 * The static proxy method takes the two instances already built.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.ProviderAccountsApi;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideProviderAccountsServiceFactory implements Factory<ProviderAccountsService> {
  private final ServiceModule module;

  private final Provider<ProviderAccountsApi> providerAccountsApiProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ServiceModule_ProvideProviderAccountsServiceFactory(ServiceModule module,
      Provider<ProviderAccountsApi> providerAccountsApiProvider,
      Provider<UsersService> usersServiceProvider) {
    this.module = module;
    this.providerAccountsApiProvider = providerAccountsApiProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public ProviderAccountsService get() {
    // The API provider is queried before the users-service provider, matching the module's
    // parameter order. The module method runs on every call, and a null return raises
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideProviderAccountsService(providerAccountsApiProvider.get(), usersServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideProviderAccountsServiceFactory create(ServiceModule module,
      Provider<ProviderAccountsApi> providerAccountsApiProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ServiceModule_ProvideProviderAccountsServiceFactory(module, providerAccountsApiProvider, usersServiceProvider);
  }

  public static ProviderAccountsService proxyProvideProviderAccountsService(ServiceModule instance,
      ProviderAccountsApi providerAccountsApi, UsersService usersService) {
    return Preconditions.checkNotNull(
        instance.provideProviderAccountsService(providerAccountsApi, usersService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
