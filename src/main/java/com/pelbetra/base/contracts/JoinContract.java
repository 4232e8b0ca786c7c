/*
 * Lets a sign-up screen and its presenter talk to each other. The presenter runs an open join, a
 * closed join, or a Facebook or Twitter join. Errors come back either as a Throwable or through
 * the argument-free joinSpecialError.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;
import com.twitter.sdk.android.core.Result;

import org.json.JSONObject;

public interface JoinContract {
	interface View extends BaseView{
		void joinSuccess();
		void joinError(Throwable error);
		void facebookSuccess(JSONObject response);
		/**
		 * Receives the Twitter SDK's own User model, not the app's User type.
		 */
		void twitterSuccess(Result<com.twitter.sdk.android.core.models.User> result);
		void communityLoaded(Community community);
		void joinSpecialError();
	}
	interface Presenter extends HoneycommbPresenter<View>{
		void facebookJoin();
		void twitterJoin();
		void join(String username, String address, String password, String passwordConfirm, String termsAgree);
		void joinClosed(String name, String address, String username, String accessCode, String passwordConfirm);
		Community getCachedCommunity();
	}

}
