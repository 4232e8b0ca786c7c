/*
 * Pairs the terms screen with its presenter, which loads terms for displayTerms and records
 * acceptance. hasForcedTermsOfService returns a plain boolean rather than answering through a
 * callback.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.TermsOfService;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

public interface TermsContract {
	interface View extends BaseView {
		void displayTerms(TermsOfService terms);
		void onSuccess();
	}
	interface Presenter extends HoneycommbPresenter<View> {
		void loadTerms();
		void setTermsAccepted();
		boolean hasForcedTermsOfService();
	}
}
