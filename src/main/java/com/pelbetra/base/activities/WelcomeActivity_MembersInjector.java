/*
 * Supplies a WelcomeActivity with its presenter. It keeps the provider given to it, and each
 * injectMembers call asks that provider for a value and stores it through the InjectedActivity
 * injector's presenter setter.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.WelcomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {

    private final Provider<WelcomeContract.Presenter> presenterProvider;

    public WelcomeActivity_MembersInjector(Provider<WelcomeContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WelcomeActivity> create(Provider<WelcomeContract.Presenter> presenterProvider) {
        return new WelcomeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        InjectedActivity_MembersInjector.injectPresenter(
                instance, presenterProvider.get());
    }

}
