package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for applying to join one group.
 */
public interface GroupJoinContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Handle the attached View and its associated GroupID
        void onViewAttached(View view, String groupId);

        void loadGroup();

        void loadUser();

        // Send the two answers of the join application
        void requestJoinGroup(String firstAnswer, String secondAnswer);
    }

    interface View extends BaseView {
        void onGroupLoaded(Group group);
        void onUserLoaded(User user);
        void onGroupJoinRequested(String groupId, GroupJoinRequest request);
    }
}
