/*
 * Fills FullscreenMediaActivity's presenter from the supplied provider; create and the constructor
 * only store that provider, and injectMembers reads it.
 */
package com.pelbetra.base.activities;

import com.pelbetra.base.contracts.FullscreenMediaContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenMediaActivity_MembersInjector implements MembersInjector<FullscreenMediaActivity> {
	private final Provider<FullscreenMediaContract.Presenter> presenterProvider;

	public FullscreenMediaActivity_MembersInjector(
			Provider<FullscreenMediaContract.Presenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<FullscreenMediaActivity> create(
			Provider<FullscreenMediaContract.Presenter> presenterProvider) {
		return new FullscreenMediaActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(FullscreenMediaActivity instance) {
		// Calls get once per injection and passes the result to the shared InjectedActivity
		// setter, which stores it in the activity.
		InjectedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
	}
}
