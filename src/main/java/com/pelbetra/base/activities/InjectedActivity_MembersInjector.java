package com.pelbetra.base.activities;

import com.pelbetra.base.presenters.HoneycommbPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field that InjectedActivity declares. The static setter is what the
 * subclasses' injectors and the component call.
 */
public final class InjectedActivity_MembersInjector<P extends HoneycommbPresenter>
    implements MembersInjector<InjectedActivity<P>> {
  private final Provider<P> presenterProvider;

  public InjectedActivity_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends HoneycommbPresenter> MembersInjector<InjectedActivity<P>> create(
      Provider<P> presenterProvider) {
    return new InjectedActivity_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(InjectedActivity<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends HoneycommbPresenter> void injectPresenter(
      InjectedActivity<P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
