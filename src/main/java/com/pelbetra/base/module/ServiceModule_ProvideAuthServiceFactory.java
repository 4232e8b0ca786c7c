/*
 * Wraps ServiceModule.provideAuthService as a Factory that draws an AuthApi, a TokenService and a
 * UsersService from three providers. get() obtains all three on each call and passes them to the
 * module, while proxyProvideAuthService takes them as arguments. Both reject a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.AuthApi;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final ServiceModule module;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<TokenService> tokenServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ServiceModule_ProvideAuthServiceFactory(
      ServiceModule module,
      Provider<AuthApi> authApiProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.tokenServiceProvider = tokenServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public AuthService get() {
    // Arguments are evaluated left to right: the AuthApi provider is asked first, then
    // TokenService, then UsersService. If any provider throws, the later ones are not asked and
    // the module is not called. A null result from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideAuthService(authApiProvider.get(), tokenServiceProvider.get(), usersServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideAuthServiceFactory create(
      ServiceModule module,
      Provider<AuthApi> authApiProvider,
      Provider<TokenService> tokenServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ServiceModule_ProvideAuthServiceFactory(module, authApiProvider, tokenServiceProvider, usersServiceProvider);
  }

  public static AuthService proxyProvideAuthService(
      ServiceModule instance,
      AuthApi authApi,
      TokenService tokenService,
      UsersService usersService) {
    return Preconditions.checkNotNull(
        instance.provideAuthService(authApi, tokenService, usersService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
