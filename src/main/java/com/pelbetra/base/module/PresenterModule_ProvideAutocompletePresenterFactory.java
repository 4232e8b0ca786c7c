/*
 * Adapts the static provideAutocompletePresenter method to Dagger's Factory interface, holding
 * only a SearchService Provider until get() is called.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.services.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAutocompletePresenterFactory implements Factory<AutocompletePresenter> {
  private final Provider<SearchService> searchServiceProvider;

  public PresenterModule_ProvideAutocompletePresenterFactory(Provider<SearchService> searchServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
  }

  @Override
  public AutocompletePresenter get() {
    // The SearchService is fetched when get() runs, not when the factory is built, so each call
    // uses whatever that provider returns at that moment. Each call also builds a new
    // AutocompletePresenter, and a null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        PresenterModule.provideAutocompletePresenter(searchServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideAutocompletePresenterFactory create(Provider<SearchService> searchServiceProvider) {
    return new PresenterModule_ProvideAutocompletePresenterFactory(searchServiceProvider);
  }

  public static AutocompletePresenter proxyProvideAutocompletePresenter(SearchService searchService) {
    return Preconditions.checkNotNull(
        PresenterModule.provideAutocompletePresenter(searchService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
