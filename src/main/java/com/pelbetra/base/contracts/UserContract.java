/*
 * Connects a user profile screen to its presenter, which loads the user and their groups, follows,
 * blocks, unblocks and subscribes to notifications. displayUser pairs the User with a follow flag.
 * onFollowed and onSubscribeToNotifications report the outcome of those actions.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public interface UserContract {
	interface View extends BaseView {
		void onCommunityLoaded(Community community);
		void displayGroups(List<Group> groups);
		void displayUser(boolean followed, User user);
		void onSubscribeToNotifications(boolean subscribed);
        void onFollowed(User user);
	}
	interface Presenter extends HoneycommbPresenter<View> {
		void onViewAttached(View view, String userId);
		void loadUser();
		void loadUserGroups();
		Community getCachedCommunity();
        void followUser();
		void block(User user);
        void unblock(User user);
		void subscribeToNotifications();
	}
}
