/*
 * Ties the sign-in screen to its presenter. Sign-in works by username and password, by a Facebook
 * access token or by a Twitter session, and success returns the User through onSignIn. The
 * presenter also hands out the cached community and listens for changes.
 */
package com.pelbetra.base.contracts;

import com.facebook.AccessToken;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;
import com.twitter.sdk.android.core.TwitterSession;

public interface SignInContract {
	interface View extends BaseView{
		void onSignIn(User user);
		void onCommunityLoaded(Community community);
	}
	interface Presenter extends HoneycommbPresenter<View>{
		void signInUsername(String username, String password);
		void signInFacebook(AccessToken token);
		void signInTwitter(TwitterSession session);
		Community getCachedCommunity();
        void listenForChanges();
	}
}
