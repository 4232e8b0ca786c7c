/*
 * Links the main screen to its presenter, which hands out the cached community and user, checks
 * the terms of service and answers through onTermsHaveUpdated with a flag.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

public interface MainContract {
	interface View extends BaseView {
		void onStreamActivity();
		void onTermsHaveUpdated(boolean termsHaveUpdated);
	}
	interface Presenter extends HoneycommbPresenter<View> {
		Community 	getCachedCommunity();
		User 		getCachedUser();
		void 		checkTermsOfService();
		void        listenForChanges();
	}
}
