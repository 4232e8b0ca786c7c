/*
 * Drives a terms-of-service screen. loadTerms fetches the current terms, remembers their id and
 * hands them to the view. setTermsAccepted later sends an acceptance for that remembered id.
 * Results are moved to the Android main thread before they touch the view, and each subscription
 * goes through addDisposable so the base presenter can release it.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.TermsContract;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TermsPresenter extends BasePresenter<TermsContract.View> implements TermsContract.Presenter {

    private Preferences preferences;
    private ClientService clientService;
    private CommunitiesService communitiesService;

    /**
     * Set only when loadTerms succeeds, so setTermsAccepted must run after the terms have been
     * delivered; before that it passes null to the service.
     */
    private String termsId;

    @Inject
    public TermsPresenter(Preferences preferences, CommunitiesService communitiesService, ClientService clientService) {
        this.preferences = preferences;
        this.clientService = clientService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void loadTerms() {
        addDisposable(clientService.getTermsOfService()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(service -> {
                    // Stored before the view is told, so an acceptance started from displayTerms
                    // already has the id.
                    termsId = service.id;
                    view.displayTerms(service);
                }, view::onError));
    }

    @Override
    public boolean hasForcedTermsOfService() {
        // Calls the blocking community lookup directly on the caller's thread rather than through
        // a subscription.
        return communitiesService.getCurrentCommunityBlocking().hasForcedTermsOfService();
    }

    @Override
    public void setTermsAccepted() {
        addDisposable(clientService.acceptTermsOfService(termsId, true)
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribe(service -> {
                    // The response value is ignored; the view only learns whether the acceptance
                    // succeeded or failed.
                    view.onSuccess();
                }, view::onError));
    }

}
