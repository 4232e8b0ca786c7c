/*
 * Builds SignInPresenter instances for Dagger from seven injected Providers. The providers are
 * stored at construction but not resolved. Each get() asks every provider for a value and passes
 * the values to the presenter constructor in parameter order, so whether presenters share
 * dependencies depends on how each provider is scoped. create is a static shortcut for the
 * constructor.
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

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  /**
   * There is one provider per presenter constructor parameter, and these fields hold the providers
   * themselves, not the services.
   */
  private final Provider<Preferences> preferencesProvider;
  private final Provider<Config> configProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<TwitterService> twitterServiceProvider;
  private final Provider<PushTokensService> pushTokensServiceProvider;
  private final Provider<UsersService> usersServiceProvider;
  private final Provider<CommunitiesService> communitiesServiceProvider;

  public SignInPresenter_Factory(
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<AuthService> authServiceProvider,
      Provider<TwitterService> twitterServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.authServiceProvider = authServiceProvider;
    this.twitterServiceProvider = twitterServiceProvider;
    this.pushTokensServiceProvider = pushTokensServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  /**
   * Returns a new presenter on every call. It passes the provider values in the order the
   * SignInPresenter constructor declares them: preferences, config, auth, Twitter, push tokens,
   * users, communities.
   */
  @Override
  public SignInPresenter get() {
    return new SignInPresenter(
        preferencesProvider.get(),
        configProvider.get(),
        authServiceProvider.get(),
        twitterServiceProvider.get(),
        pushTokensServiceProvider.get(),
        usersServiceProvider.get(),
        communitiesServiceProvider.get());
  }

  /**
   * Works the same as the constructor and adds no caching, so a factory made this way still yields
   * a new presenter on each get().
   */
  public static SignInPresenter_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<AuthService> authServiceProvider,
      Provider<TwitterService> twitterServiceProvider,
      Provider<PushTokensService> pushTokensServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new SignInPresenter_Factory(
        preferencesProvider,
        configProvider,
        authServiceProvider,
        twitterServiceProvider,
        pushTokensServiceProvider,
        usersServiceProvider,
        communitiesServiceProvider);
  }
}
