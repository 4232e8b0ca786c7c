/*
 * Each injectMembers call takes a value from both providers: the presenter is written first, then
 * the autocomplete presenter. The static create builds the injector from the two providers, and
 * injectAutocompletePresenter can set its field without a full injection.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.presenters.AutocompletePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills EditPostFragment's presenter, through InjectedFragment's injector, and its autocomplete
 * presenter.
 */
public final class EditPostFragment_MembersInjector implements MembersInjector<EditPostFragment> {
  private final Provider<EditPostContract.Presenter> presenterProvider;

  private final Provider<AutocompletePresenter> autocompletePresenterProvider;

  public EditPostFragment_MembersInjector(
      Provider<EditPostContract.Presenter> presenterProvider,
      Provider<AutocompletePresenter> autocompletePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.autocompletePresenterProvider = autocompletePresenterProvider;
  }

  public static MembersInjector<EditPostFragment> create(
      Provider<EditPostContract.Presenter> presenterProvider,
      Provider<AutocompletePresenter> autocompletePresenterProvider) {
    return new EditPostFragment_MembersInjector(presenterProvider, autocompletePresenterProvider);
  }

  @Override
  public void injectMembers(EditPostFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAutocompletePresenter(instance, autocompletePresenterProvider.get());
  }

  public static void injectAutocompletePresenter(
      EditPostFragment instance, AutocompletePresenter autocompletePresenter) {
    // A direct field write, so autocompletePresenter cannot be private; EditPostFragment keeps it
    // package-private.
    instance.autocompletePresenter = autocompletePresenter;
  }
}
