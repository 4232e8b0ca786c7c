/*
 * Lets the splash screen read the cached community, ask the presenter to listen for changes and
 * receive community updates through onCommunityUpdated.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

public interface SplashContract {
	interface View extends BaseView {
		void onCommunityUpdated(Community community);
	}
	interface Presenter extends HoneycommbPresenter<View> {
		Community getCachedCommunity();
        void listenForChanges();
	}
}
