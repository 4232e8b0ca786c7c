/*
 * Lets a biography screen attach with a user id, then call loadUser and receive the User through
 * displayUser.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

public interface UserBiographyContract {
	interface View extends BaseView {
		void displayUser(User user);
	}
	interface Presenter extends HoneycommbPresenter<View> {
		void loadUser();
		void onViewAttached(View view, String userId);
	}
}
