/*
 * Feeds a side menu from its presenter. onViewAttached supplies the community id, and getGroups
 * and getUser fetch data. Results are drawn through drawGroups, drawCommunity and drawUser, while
 * the cached user and community can be read directly.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface SlideMenuContract {
	interface View extends BaseView {
		void drawGroups(List<Group> groups);
		void drawCommunity(Community community);
		void drawUser(User user);
	}
	interface Presenter extends HoneycommbPresenter<View> {
		void getGroups();
		void getUser();
		void onViewAttached(View view, String communityId);
		User getCachedUser();
		Community getCachedCommunity();
	}
}
