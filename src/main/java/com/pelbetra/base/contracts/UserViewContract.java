package com.pelbetra.base.contracts;

import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for the activity hosting a user's profile.
 */
public interface UserViewContract {
    interface Presenter extends HoneycommbPresenter<View> {
    }

    interface View extends BaseView {
    }
}
