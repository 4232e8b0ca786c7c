/*
 * Declares search screen types, with a view that can show an empty state and its text.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

public interface SearchContract {
	interface View extends BaseView {
		void drawEmpty(boolean empty, String text);
	}
	/**
	 * Generic over its view type, so it can pair with any BaseView, not only this View.
	 */
	interface Presenter<T extends BaseView> extends HoneycommbPresenter<T> {
		Community 	getCachedCommunity();
		User 		getCachedUser();
	}
}
