/*
 * Loads the privacy policy from ClientService and hands it to the attached view on the main
 * thread, or passes the error to view.onError.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.PrivacyPolicyContract;
import com.pelbetra.base.services.ClientService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class PrivacyPolicyPresenter extends BasePresenter<PrivacyPolicyContract.View> implements PrivacyPolicyContract.Presenter {

    private ClientService clientService;

    @Inject
    public PrivacyPolicyPresenter(@NonNull ClientService clientService) {
        this.clientService = clientService;
    }

    @Override
    public void loadPrivacyPolicy() {
        // view::displayPrivacyPolicy and view::onError bind to the view held when this method
        // runs.
        addDisposable(clientService.getPrivacyPolicy()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayPrivacyPolicy, view::onError));
    }
}
