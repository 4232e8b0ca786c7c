package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for requesting a password reset email.
 */
public interface ForgotPasswordContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Get the current community
        void loadCommunity();

        // Send the forgot password email for the given address
        void resetPassword(String email);
    }

    interface View extends BaseView {
        void onPasswordResetSuccess();
        /**
         * Errors arrive as a message string, not a Throwable as in other contracts.
         */
        void onPasswordResetError(String message);
        void onCommunityLoaded(Community community);
    }
}
