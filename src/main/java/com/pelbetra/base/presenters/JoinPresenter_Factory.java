/*
 * Builds JoinPresenter instances from seven Providers, one per constructor dependency. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get is called. Each get call asks every provider for its value and constructs a fresh presenter.
 * Whether two presenters share a dependency therefore depends on how each provider is scoped.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TwitterService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinPresenter_Factory implements Factory<JoinPresenter> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<PushTokensService> pushTokensServiceProvider;

  private final Provider<TwitterService> twitterServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  public JoinPresenter_Factory(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TwitterService> twitterServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.twitterServiceProvider = twitterServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  /**
   * Arguments follow the presenter constructor's order: preferences, config, communities, auth,
   * push tokens, Twitter, users. Every parameter has a distinct type, so a mismatch after
   * reordering the constructor fails to compile rather than silently swapping values.
   */
  @Override
  public JoinPresenter get() {
    return new JoinPresenter(
        preferencesProvider.get(), configProvider.get(), communitiesServiceProvider.get(), authServiceProvider.get(), pushTokensServiceProvider.get(), twitterServiceProvider.get(), usersServiceProvider.get());
  }

  /**
   * Same result as calling the constructor, exposed as a static method so a factory can be
   * obtained without using new.
   */
  public static JoinPresenter_Factory create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<TwitterService> twitterServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    return new JoinPresenter_Factory(
        preferencesProvider, configProvider, communitiesServiceProvider, authServiceProvider, pushTokensServiceProvider, twitterServiceProvider, usersServiceProvider);
  }
}
