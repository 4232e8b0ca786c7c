package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for one group's page, set by onViewAttached.
 */
public interface GroupViewContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Handle the attached View and associated Group ID
        void onViewAttached(View view, String groupId);

        // Load the current group from the API
        void loadGroup();

        // Load the group and display the join request on the view
        void loadGroupJoinRequest();

        // Get the cached community from the datastore
        Community getCachedCommunity();

        // Get the current user from the datastore
        User getCachedUser();

        // Get the current ID managed by this instance
        String getGroupId();
    }

    interface View extends BaseView {
        void onGroupLoaded(Group group);
        /**
         * Separate from onGroupLoaded, so the join request view is shown only after
         * loadGroupJoinRequest.
         */
        void onGroupJoinRequestLoaded(Group group);
    }
}
