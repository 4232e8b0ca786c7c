/*
 * Builds SplashPresenter instances for Dagger from a single CommunitiesService provider, which is
 * queried on each get().
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  public SplashPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  /**
   * Returns a new presenter on each call; create is a static equivalent of the constructor.
   */
  @Override
  public SplashPresenter get() {
    return new SplashPresenter(communitiesServiceProvider.get());
  }

  public static SplashPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new SplashPresenter_Factory(communitiesServiceProvider);
  }
}
