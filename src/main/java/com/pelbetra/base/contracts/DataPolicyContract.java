/*
 * The view asks its presenter to loadDataPolicy, and the presenter answers by passing the loaded
 * policy to displayDataPolicy.
 */
package com.pelbetra.base.contracts;

import com.pelbetra.base.models.DataPolicy;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

public interface DataPolicyContract {
    interface Presenter extends HoneycommbPresenter<View> {
        void loadDataPolicy();
    }

    interface View extends BaseView {
        void displayDataPolicy(DataPolicy dataPolicy);
    }
}
