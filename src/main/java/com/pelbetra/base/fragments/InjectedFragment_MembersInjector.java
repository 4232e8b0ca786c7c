/*
 * Sets an InjectedFragment's presenter. injectMembers takes one value from the provider on each
 * call and passes it to the static injectPresenter, which assigns the field.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.presenters.HoneycommbPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field that InjectedFragment declares. The static setter is what the
 * subclasses' injectors and the component call.
 */
public final class InjectedFragment_MembersInjector<P extends HoneycommbPresenter>
    implements MembersInjector<InjectedFragment<P>> {
  private final Provider<P> presenterProvider;

  public InjectedFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends HoneycommbPresenter> MembersInjector<InjectedFragment<P>> create(
      Provider<P> presenterProvider) {
    return new InjectedFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(InjectedFragment<P> instance) {
    // get() runs on every injection, so two fragments share a presenter only if the provider
    // returns the same object both times.
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends HoneycommbPresenter> void injectPresenter(
      InjectedFragment<P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
