/*
 * Each injectMembers call takes a value from both providers and writes it into the fragment,
 * presenter first and scheduler second. The static create builds an injector from the two
 * providers, and injectIoScheduler can set the scheduler on its own.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.DiscoverHostContract;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Fills DiscoverHostFragment's presenter, through InjectedFragment's injector, and its io
 * scheduler.
 */
public final class DiscoverHostFragment_MembersInjector
    implements MembersInjector<DiscoverHostFragment> {
  private final Provider<DiscoverHostContract.Presenter> presenterProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public DiscoverHostFragment_MembersInjector(
      Provider<DiscoverHostContract.Presenter> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static MembersInjector<DiscoverHostFragment> create(
      Provider<DiscoverHostContract.Presenter> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new DiscoverHostFragment_MembersInjector(presenterProvider, ioSchedulerProvider);
  }

  @Override
  public void injectMembers(DiscoverHostFragment instance) {
    // The presenter is set through InjectedFragment_MembersInjector's helper instead of a direct
    // write here.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  public static void injectIoScheduler(DiscoverHostFragment instance, Scheduler ioScheduler) {
    // A direct field write, so ioScheduler cannot be private.
    instance.ioScheduler = ioScheduler;
  }
}
