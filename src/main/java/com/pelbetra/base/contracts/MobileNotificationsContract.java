/*
 * Carries notification setting changes from a toggle view to the presenter and back. The presenter
 * gets the toggle, its key and the new value. The View's success or error callback repeats all
 * three, so the reply names the toggle that changed.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.SettingToggleView;

public interface MobileNotificationsContract {
	interface View extends BaseView {
		void updateError(SettingToggleView view, String key, boolean value);
		void updateSuccess(SettingToggleView view, String key, boolean value);
	}
	interface Presenter extends HoneycommbPresenter<View> {
		void 		updateNotification(SettingToggleView view, String key, Boolean value);
		Community 	getCachedCommunity();
		User 		getCachedUser();
	}
}
