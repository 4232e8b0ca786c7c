/*
 * Supplies a UsersService to Dagger by calling ServiceModule.provideUsersService with Preferences,
 * a UsersApi and a HoneycommbDatabase. The three providers are stored at construction and resolved
 * only when get() runs, and the static proxy method takes already-built values. Several other
 * factories in this package accept a UsersService as an input.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideUsersServiceFactory implements Factory<UsersService> {
  private final ServiceModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UsersApi> usersApiProvider;

  private final Provider<HoneycommbDatabase> databaseProvider;

  public ServiceModule_ProvideUsersServiceFactory(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<UsersApi> usersApiProvider,
      Provider<HoneycommbDatabase> databaseProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.usersApiProvider = usersApiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UsersService get() {
    // Providers are queried in parameter order: preferences, users API, then database. The module
    // method runs on every call, and a null return makes checkNotNull throw NullPointerException
    // with the message.
    return Preconditions.checkNotNull(
        module.provideUsersService(preferencesProvider.get(), usersApiProvider.get(), databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideUsersServiceFactory create(ServiceModule module,
      Provider<Preferences> preferencesProvider, Provider<UsersApi> usersApiProvider,
      Provider<HoneycommbDatabase> databaseProvider) {
    return new ServiceModule_ProvideUsersServiceFactory(module, preferencesProvider, usersApiProvider, databaseProvider);
  }

  /**
   * For callers that already hold all three dependencies; it rejects a null service just as get()
   * does.
   */
  public static UsersService proxyProvideUsersService(ServiceModule instance,
      Preferences preferences, UsersApi usersApi, HoneycommbDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideUsersService(preferences, usersApi, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
