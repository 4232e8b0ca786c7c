/*
 * Dagger factory for ClosedJoinPresenter. It holds a single communities-service provider and
 * constructs a fresh presenter on every get() call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosedJoinPresenter_Factory implements Factory<ClosedJoinPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  public ClosedJoinPresenter_Factory(Provider<CommunitiesService> communitiesServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  /**
   * Each call reads the provider again, so repeated calls yield separate presenters that may share
   * a service only if the provider returns the same one.
   */
  @Override
  public ClosedJoinPresenter get() {
    return new ClosedJoinPresenter(communitiesServiceProvider.get());
  }

  public static ClosedJoinPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new ClosedJoinPresenter_Factory(communitiesServiceProvider);
  }
}
