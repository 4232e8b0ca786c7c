/*
 * Injects a UserFragment with a UserContract presenter and a TipTool, getting a value from each
 * provider every time injectMembers runs.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills UserFragment's presenter, through InjectedFragment's injector, and its TipTool.
 */
public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<UserContract.Presenter> presenterProvider;

  private final Provider<TipTool> tipToolProvider;

  public UserFragment_MembersInjector(
      Provider<UserContract.Presenter> presenterProvider, Provider<TipTool> tipToolProvider) {
    this.presenterProvider = presenterProvider;
    this.tipToolProvider = tipToolProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<UserContract.Presenter> presenterProvider, Provider<TipTool> tipToolProvider) {
    return new UserFragment_MembersInjector(presenterProvider, tipToolProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // Uses InjectedFragment's static setter for the presenter, since that class declares the
    // field; the TipTool is set after it.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectTipTool(instance, tipToolProvider.get());
  }

  /**
   * Assigns tipTool directly with no null check. Being static, it can be called without building
   * an injector.
   */
  public static void injectTipTool(UserFragment instance, TipTool tipTool) {
    instance.tipTool = tipTool;
  }
}
