/*
 * Connects a settings screen to its presenter, which links or unlinks provider accounts, exports
 * data, updates the email and resets the password. Results come back through onSuccess or onError
 * as Android string resource ids, so the View looks up the message text from resources.
 */
package com.pelbetra.base.contracts;

import android.support.annotation.StringRes;

import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

public interface SettingsContract {
	interface View extends BaseView {
		void onUserLoaded(User user);
		void onSuccess(@StringRes int success);
		void onError(@StringRes int error);
	}
	interface Presenter extends HoneycommbPresenter<View> {
		void createProviderAccount(String providerUserId, String provider, String accessToken, String secret);
		void deleteProviderAccount(String accountId);
		void exportData();
		void updateEmail(String email);
		void resetPassword(String email);
	}
}
