/*
 * Lets a screen ask its presenter to load the privacy policy and get it back through
 * displayPrivacyPolicy.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.PrivacyPolicy;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

public interface PrivacyPolicyContract {
	interface View extends BaseView {
		void displayPrivacyPolicy(PrivacyPolicy terms);
	}
	interface Presenter extends HoneycommbPresenter<View> {
		void loadPrivacyPolicy();
	}
}
