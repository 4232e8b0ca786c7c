/*
 * Supplies LicensesPresenter instances; having no dependencies, it keeps one shared factory, but
 * every get call still builds a new presenter.
 */
package com.pelbetra.base.presenters;

import dagger.internal.Factory;

public final class LicensesPresenter_Factory implements Factory<LicensesPresenter> {
  private static final LicensesPresenter_Factory INSTANCE = new LicensesPresenter_Factory();

  @Override
  public LicensesPresenter get() {
    return new LicensesPresenter();
  }

  public static LicensesPresenter_Factory create() {
    return INSTANCE;
  }
}
