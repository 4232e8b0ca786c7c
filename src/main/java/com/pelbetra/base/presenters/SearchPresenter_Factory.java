/*
 * Builds SearchPresenter instances from two providers, asking each provider for a service on every
 * get() call, so each call returns a new presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public SearchPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public SearchPresenter get() {
    // The providers are read in the constructor's parameter order, users service first and
    // communities service second.
    return new SearchPresenter(usersServiceProvider.get(), communitiesServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; no service is requested until get()
   * runs.
   */
  public static SearchPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new SearchPresenter_Factory(usersServiceProvider, communitiesServiceProvider);
  }
}
