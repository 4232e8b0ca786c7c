package com.pelbetra.base.contracts;

import com.pelbetra.base.models.User;

import java.util.List;

/**
 * User search, reusing the generic SearchContract presenter typed to this View.
 */
public interface SearchUserContract {
    interface Presenter extends SearchContract.Presenter<View> {
        // Search for users matching the query, only verified ones when verified is true
        void search(String query, boolean restart, boolean verified);

        // Follow the given user, or unfollow when already following
        void follow(User user);
    }

    interface View extends SearchContract.View {
        void drawSearch(List<User> users, boolean restart);
        void drawUserChange(User user);
    }
}
