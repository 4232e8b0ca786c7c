/*
 * Loads the data policy from the client service and hands it to the view on the Android main
 * thread, or passes the failure to view.onError. The subscription is tracked with addDisposable so
 * it can be disposed with the presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.DataPolicyContract;
import com.pelbetra.base.services.ClientService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class DataPolicyPresenter extends BasePresenter<DataPolicyContract.View> implements DataPolicyContract.Presenter {
    private ClientService clientService;

    @Inject
    public DataPolicyPresenter(ClientService clientService) {
        this.clientService = clientService;
    }

    @Override
    public void loadDataPolicy() {
        addDisposable(clientService.getDataPolicy()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayDataPolicy, view::onError));
    }
}
