/*
 * Injects a SlideMenuFragment with a SlideMenuContract presenter and a TipTool, taking each one
 * from its provider on every injectMembers call.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SlideMenuFragment's presenter, through InjectedFragment's injector, and its TipTool.
 */
public final class SlideMenuFragment_MembersInjector implements MembersInjector<SlideMenuFragment> {
  private final Provider<SlideMenuContract.Presenter> presenterProvider;

  private final Provider<TipTool> tipToolProvider;

  public SlideMenuFragment_MembersInjector(
      Provider<SlideMenuContract.Presenter> presenterProvider, Provider<TipTool> tipToolProvider) {
    this.presenterProvider = presenterProvider;
    this.tipToolProvider = tipToolProvider;
  }

  public static MembersInjector<SlideMenuFragment> create(
      Provider<SlideMenuContract.Presenter> presenterProvider, Provider<TipTool> tipToolProvider) {
    return new SlideMenuFragment_MembersInjector(presenterProvider, tipToolProvider);
  }

  @Override
  public void injectMembers(SlideMenuFragment instance) {
    // The presenter is set first, through InjectedFragment's static setter, because the field is
    // declared there; TipTool follows.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTipTool(instance, tipToolProvider.get());
  }

  /**
   * Static, so the TipTool can be set without an injector; it assigns the field directly with no
   * null check.
   */
  public static void injectTipTool(SlideMenuFragment instance, TipTool tipTool) {
    instance.tipTool = tipTool;
  }
}
