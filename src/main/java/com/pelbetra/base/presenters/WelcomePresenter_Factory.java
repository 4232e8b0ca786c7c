/*
 * Supplies WelcomePresenter through dependency injection: each get call takes a CommunitiesService
 * from the stored provider and builds a new presenter, while create only wraps that provider in a
 * new factory.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  public WelcomePresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public WelcomePresenter get() {
    return new WelcomePresenter(communitiesServiceProvider.get());
  }

  public static WelcomePresenter_Factory create(Provider<CommunitiesService> communitiesServiceProvider) {
    return new WelcomePresenter_Factory(communitiesServiceProvider);
  }
}
