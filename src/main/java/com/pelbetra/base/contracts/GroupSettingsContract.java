package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.SettingToggleView;

/**
 * Presenter and view pair for the current user's settings in one group, set by onViewAttached.
 */
public interface GroupSettingsContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Handle the attached View and associated Group ID
        void onViewAttached(View view, String groupId);

        // Load the current group from the API
        void loadGroup();

        // Load the current user's state in the group from the API
        void loadGroupUser();

        // Save the user's info for the current group
        void saveUser();

        // Leave the current group
        void leaveGroup();

        // Show or hide the user's profile in the current group
        void setProfileVisible(boolean isVisible, SettingToggleView view);

        // Add or remove the current group's posts from the home feed
        void setAddToHome(boolean shouldAdd, SettingToggleView view);

        // Subscribe or unsubscribe from the current group
        void setSubscribe(boolean shouldSubscribe, SettingToggleView view);

        // Update the user's bio for the current group
        void updateBio(String bio);
    }

    interface View extends BaseView {
        void onGroupLeave();
        void onUserSaved();
        void onGroupLoaded(Group group);
        void onGroupUserLoaded(GroupUser response);
        /**
         * did echoes the requested state, and view is the toggle passed to the setter, so the
         * matching toggle is updated.
         */
        void onToggleSuccess(boolean did, SettingToggleView view);
        /**
         * On failure the same toggle and requested state come back with the error, so the view can
         * revert that toggle.
         */
        void onToggleError(boolean did, SettingToggleView view, Throwable error);
    }
}
