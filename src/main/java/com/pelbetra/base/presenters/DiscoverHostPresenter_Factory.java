/*
 * Builds DiscoverHostPresenter instances for dependency injection: it holds a provider for the
 * communities service and, on each get, takes a service from it and passes that to the presenter's
 * constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverHostPresenter_Factory implements Factory<DiscoverHostPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  public DiscoverHostPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public DiscoverHostPresenter get() {
    // A new presenter is made on every call; none is reused.
    return new DiscoverHostPresenter(communitiesServiceProvider.get());
  }

  public static DiscoverHostPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new DiscoverHostPresenter_Factory(communitiesServiceProvider);
  }
}
