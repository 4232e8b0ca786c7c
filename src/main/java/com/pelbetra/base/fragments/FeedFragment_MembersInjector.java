/*
 * Supplies a FeedFragment's presenter and preferences, taking one value from each provider on
 * every injectMembers call. The presenter goes through
 * InjectedFragment_MembersInjector.injectPresenter, the same path DisplayImageFragment uses.
 * Preferences are assigned here directly to the package-visible field.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.FeedContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {

    private final Provider<FeedContract.Presenter> presenterProvider;
    private final Provider<Preferences> preferencesProvider;

    public FeedFragment_MembersInjector(Provider<FeedContract.Presenter> presenterProvider, Provider<Preferences> preferencesProvider) {
        this.presenterProvider = presenterProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<FeedFragment> create(Provider<FeedContract.Presenter> presenterProvider, Provider<Preferences> preferencesProvider) {
        return new FeedFragment_MembersInjector(presenterProvider, preferencesProvider);
    }

    @Override public void injectMembers(FeedFragment instance) {
        InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        injectPreferences(instance, preferencesProvider.get());
    }

    /**
     * Static, so the assignment can be made without an injector instance; it simply writes the
     * given value into the field.
     */
    public static void injectPreferences(FeedFragment instance, Preferences preferences) {
        instance.preferences = preferences;
    }

}
