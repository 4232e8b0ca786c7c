package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for the discover host, which only reads the cached community.
 */
public interface DiscoverHostContract {
    interface Presenter extends HoneycommbPresenter<View> {
        Community getCachedCommunity();
    }

    interface View extends BaseView {
    }
}
