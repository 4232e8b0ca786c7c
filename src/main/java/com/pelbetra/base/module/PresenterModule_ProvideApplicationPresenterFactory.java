/*
 * Wraps PresenterModule.provideApplicationPresenter as a Factory so the component can ask for an
 * ApplicationPresenter on demand. The constructor and create() only store the three service
 * Providers. get() later pulls one service from each and calls the module method, while the static
 * proxy method calls it with services the caller already holds. Both paths reject a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideApplicationPresenterFactory implements Factory<ApplicationPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  public PresenterModule_ProvideApplicationPresenterFactory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  @Override
  public ApplicationPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried once each per call in
    // the order communities, push tokens, users. Nothing is cached, so every get() yields a new
    // presenter, and a null return throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        PresenterModule.provideApplicationPresenter(
            communitiesServiceProvider.get(),
            pushTokensServiceProvider.get(),
            usersServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideApplicationPresenterFactory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    return new PresenterModule_ProvideApplicationPresenterFactory(
        communitiesServiceProvider, pushTokensServiceProvider, usersServiceProvider);
  }

  public static ApplicationPresenter proxyProvideApplicationPresenter(
      CommunitiesService communitiesService,
      PushTokensService pushTokensService,
      UsersService usersService) {
    return Preconditions.checkNotNull(
        PresenterModule.provideApplicationPresenter(communitiesService, pushTokensService, usersService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
