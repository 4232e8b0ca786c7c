/*
 * Dagger factory for AutocompletePresenter. It builds a new presenter from its single
 * search-service provider on every get() call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.SearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutocompletePresenter_Factory implements Factory<AutocompletePresenter> {
  private final Provider<SearchService> searchServiceProvider;

  public AutocompletePresenter_Factory(Provider<SearchService> searchServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
  }

  /**
   * The provider is queried on each call, so every presenter receives whatever SearchService the
   * provider supplies at that moment.
   */
  @Override
  public AutocompletePresenter get() {
    return new AutocompletePresenter(searchServiceProvider.get());
  }

  public static AutocompletePresenter_Factory create(Provider<SearchService> searchServiceProvider) {
    return new AutocompletePresenter_Factory(searchServiceProvider);
  }
}
