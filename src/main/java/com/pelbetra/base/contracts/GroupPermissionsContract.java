package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for the permissions screen of one group.
 */
public interface GroupPermissionsContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Handle the attached View and its associated GroupID
        void onViewAttached(View view, String groupId);

        void loadGroup();

        Community getCachedCommunity();
    }

    interface View extends BaseView {
        void onGroupLoaded(Group group);
    }
}
