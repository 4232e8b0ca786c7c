/*
 * Supplies a DisplayImageFragment's presenter, taking one value from the provider on each
 * injectMembers call and handing it to InjectedFragment_MembersInjector.injectPresenter for
 * assignment.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.MediaDisplayContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayImageFragment_MembersInjector implements MembersInjector<DisplayImageFragment> {

    private final Provider<MediaDisplayContract.Presenter> presenterProvider;

    public DisplayImageFragment_MembersInjector(Provider<MediaDisplayContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that is equal to calling the constructor.
     */
    public static MembersInjector<DisplayImageFragment> create(Provider<MediaDisplayContract.Presenter> presenterProvider) {
        return new DisplayImageFragment_MembersInjector(presenterProvider);
    }

    @Override public void injectMembers(DisplayImageFragment instance) {
        InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }

}
