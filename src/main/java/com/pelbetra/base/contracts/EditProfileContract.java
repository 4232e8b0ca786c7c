package com.pelbetra.base.contracts;

import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

import java.io.File;

/**
 * Presenter and view pair for editing the current user's profile. Each update method changes one
 * field.
 */
public interface EditProfileContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Load the current user
        void loadUser();

        // Update the user's biography
        void updateBiography(String biography);

        // Update the user's cover image
        void updateCoverImage(File file);

        // Update the user's Facebook handle
        void updateFacebook(String facebook);

        // Update the user's icon
        void updateIcon(File file);

        // Update the user's Instagram handle
        void updateInstagram(String instagram);

        // Update the user's name
        void updateName(String name);

        void updateTwitter(String twitter);
    }

    interface View extends BaseView {
        void displayUser(User user);
        /**
         * Carries no user; displayUser is the only callback that delivers one.
         */
        void onUserUpdated();
    }
}
