/*
 * Pairs a browser screen's view with a presenter whose only job is to return the community cached
 * in the local datastore.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

public interface BrowserContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // Get the cached community from the datastore
        Community getCachedCommunity();
    }

    interface View extends BaseView {

    }
}
