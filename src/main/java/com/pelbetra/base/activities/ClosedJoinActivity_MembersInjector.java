/*
 * Dagger members injector that, for each ClosedJoinActivity given to it, takes a presenter from
 * the provider and assigns it through the base activity's injectPresenter helper.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.ClosedJoinContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosedJoinActivity_MembersInjector implements MembersInjector<ClosedJoinActivity> {
  private final Provider<ClosedJoinContract.Presenter> presenterProvider;

  public ClosedJoinActivity_MembersInjector(Provider<ClosedJoinContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClosedJoinActivity> create(Provider<ClosedJoinContract.Presenter> presenterProvider) {
    return new ClosedJoinActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClosedJoinActivity instance) {
    // The provider is asked on every injection, so its scoping decides whether activities share a
    // presenter.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
