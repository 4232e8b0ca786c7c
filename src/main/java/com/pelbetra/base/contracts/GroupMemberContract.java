package com.pelbetra.base.contracts;

import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;

import java.util.List;

/**
 * Group member search, reusing the generic SearchContract presenter typed to this View.
 */
public interface GroupMemberContract {
    interface Presenter extends SearchContract.Presenter<View> {
        // Handle the attached View and its associated GroupID
        void onViewAttached(View view, String groupId);

        // Follow the given user
        void follow(User user);

        // Search for group members matching the query
        void search(String query, boolean requestFocus, boolean reload, String position);
    }

    interface View extends SearchContract.View {
        /**
         * Delivers group memberships as GroupUser, while drawUserChange delivers a plain User.
         */
        void drawSearch(List<GroupUser> users, boolean hasMore);
        void drawUserChange(User user);
    }
}
