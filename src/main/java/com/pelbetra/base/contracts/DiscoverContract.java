package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.util.Map;

/**
 * Presenter and view pair for the discover content list.
 */
public interface DiscoverContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Get the cached community from the datastore
        Community getCachedCommunity();

        // Follow the given user
        void followUser(User user);

        // Load content of the given type
        void getContent(String type, Map<String, String> filter, boolean reload);
    }

    interface View extends BaseView {
        /**
         * DiscoverData is nested in DiscoverPresenter, so this contract depends on that class.
         */
        void displayData(DiscoverPresenter.DiscoverData data, boolean hasMore);
        /**
         * Receives the user after followUser.
         */
        void updateUser(User user);
    }
}
