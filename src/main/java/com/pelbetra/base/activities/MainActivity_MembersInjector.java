/*
 * Fills the injected fields of a MainActivity from three Providers captured at construction;
 * create is a static factory that builds the same object. Each injectMembers call pulls a value
 * from every provider, so whether instances are shared between activities is up to each Provider.
 * The presenter is assigned through InjectedActivity_MembersInjector's helper, while tipTool and
 * uploadManager go through this class's own static setters.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.MainContract;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainContract.Presenter> presenterProvider;

  private final Provider<TipTool> tipToolProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public MainActivity_MembersInjector(
      Provider<MainContract.Presenter> presenterProvider,
      Provider<TipTool> tipToolProvider,
      Provider<UploadManager> uploadManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.tipToolProvider = tipToolProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainContract.Presenter> presenterProvider,
      Provider<TipTool> tipToolProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new MainActivity_MembersInjector(
        presenterProvider, tipToolProvider, uploadManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The presenter assignment is delegated to InjectedActivity_MembersInjector instead of a local
    // setter, so it follows whatever that helper does for the presenter field.
    InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTipTool(instance, tipToolProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }

  /**
   * The static setters write the field directly, so tipTool and uploadManager must stay visible to
   * this package; they also let a single field be set without a Provider.
   */
  public static void injectTipTool(MainActivity instance, TipTool tipTool) {
    instance.tipTool = tipTool;
  }

  public static void injectUploadManager(MainActivity instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }
}
