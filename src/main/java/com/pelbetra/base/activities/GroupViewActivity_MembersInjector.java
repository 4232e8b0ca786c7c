/*
 * Fills the injected fields of a GroupViewActivity from four providers. injectMembers takes one
 * value from each provider per call. The presenter goes through
 * InjectedActivity_MembersInjector.injectPresenter, since that field belongs to a supertype. The
 * other three values are written by this class's own static setters, which can also be called
 * alone to set one field.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GroupViewActivity_MembersInjector
    implements MembersInjector<GroupViewActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether instances are
   * shared depends on how the provider was built.
   */
  private final Provider<GroupViewContract.Presenter> presenterProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TipTool> tipToolProvider;

  public GroupViewActivity_MembersInjector(
      Provider<GroupViewContract.Presenter> presenterProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TipTool> tipToolProvider) {
    this.presenterProvider = presenterProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.tipToolProvider = tipToolProvider;
  }

  /**
   * Factory with the same argument order as the constructor; it adds no caching, so each call
   * yields a new injector.
   */
  public static MembersInjector<GroupViewActivity> create(
      Provider<GroupViewContract.Presenter> presenterProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<TipTool> tipToolProvider) {
    return new GroupViewActivity_MembersInjector(
        presenterProvider, uploadManagerProvider, ioSchedulerProvider, tipToolProvider);
  }

  @Override
  public void injectMembers(GroupViewActivity instance) {
    // The presenter is set first, through the supertype's injector; the three fields below are set
    // in the order listed.
    InjectedActivity_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
    injectTipTool(instance, tipToolProvider.get());
  }

  /**
   * Plain field write with no null check; a null argument leaves the field null.
   */
  public static void injectUploadManager(GroupViewActivity instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectIoScheduler(GroupViewActivity instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }

  public static void injectTipTool(GroupViewActivity instance, TipTool tipTool) {
    instance.tipTool = tipTool;
  }
}
