package com.pelbetra.base.contracts;

import android.content.Context;

import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.BaseView;

/**
 * Presenter and view pair for showing the open source licenses.
 */
public interface LicensesContract {
    interface Presenter extends HoneycommbPresenter<View> {
        // The context is used to read the licenses resource
        void onViewAttached(View view, Context context);

        /**
         * Returns nothing; the text arrives through displayLicenses.
         */
        void getLicenses();
    }

    interface View extends BaseView {
        void displayLicenses(String licenses);
    }
}
