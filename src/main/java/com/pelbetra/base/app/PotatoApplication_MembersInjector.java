/*
 * Sets the presenter field of a PotatoApplication. injectMembers pulls it from a Dagger provider,
 * and the static injectPresenter takes a presenter already in hand.
 */
package com.pelbetra.base.app;

import com.pelbetra.base.presenters.ApplicationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PotatoApplication's presenter field.
 */
public final class PotatoApplication_MembersInjector implements MembersInjector<PotatoApplication> {
  private final Provider<ApplicationPresenter> presenterProvider;

  public PotatoApplication_MembersInjector(Provider<ApplicationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PotatoApplication> create(
      Provider<ApplicationPresenter> presenterProvider) {
    return new PotatoApplication_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PotatoApplication instance) {
    // Calls get on each injection. Whether that yields a new or a shared presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PotatoApplication instance, ApplicationPresenter presenter) {
    // Writes the field directly, so the field cannot be private.
    instance.presenter = presenter;
  }
}
