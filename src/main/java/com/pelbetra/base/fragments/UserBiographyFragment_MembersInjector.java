/*
 * Gives a UserBiographyFragment its presenter for Dagger. create and the constructor only store
 * the provider. Each injectMembers call takes a presenter from that provider and passes it to the
 * base fragment's presenter injection, which sets the presenter field.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.UserBiographyContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBiographyFragment_MembersInjector
    implements MembersInjector<UserBiographyFragment> {
  private final Provider<UserBiographyContract.Presenter> presenterProvider;

  public UserBiographyFragment_MembersInjector(
      Provider<UserBiographyContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserBiographyFragment> create(
      Provider<UserBiographyContract.Presenter> presenterProvider) {
    return new UserBiographyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserBiographyFragment instance) {
    // The provider is asked at injection time, not at construction, so each inject call takes
    // whatever instance the provider returns at that moment.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
