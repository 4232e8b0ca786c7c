/*
 * Connects the welcome screen to its presenter, which loads the community and runs social sign-in.
 * Facebook comes in as an RxJava Observable, and Twitter as an auth client plus the Activity. Both
 * report through socialSuccess with a provider name, or through socialError.
 */
package com.pelbetra.base.contracts;

import android.app.Activity;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;

public interface WelcomeContract {
	interface View extends BaseView {
		void onCommunityLoaded(Community community);
		void socialSuccess(String provider);
		void socialError(Throwable error);
	}
	interface Presenter extends HoneycommbPresenter<View> {
		void loadCommunity();
		void onFacebook(Observable<Object> facebookObservable);
		void onTwitter(TwitterAuthClient client, Activity activity);
	}
}
