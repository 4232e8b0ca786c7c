/*
 * Dagger factory for BrowserPresenter. It wraps one communities-service provider and builds a new
 * presenter each time get() is called.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  public BrowserPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  /**
   * The provider is read on every call, so each presenter gets the CommunitiesService the provider
   * returns at that moment.
   */
  @Override
  public BrowserPresenter get() {
    return new BrowserPresenter(communitiesServiceProvider.get());
  }

  public static BrowserPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new BrowserPresenter_Factory(communitiesServiceProvider);
  }
}
