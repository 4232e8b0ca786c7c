/*
 * Presenter for the browser screen. Its only job is to give the view the current community,
 * through the communities service's blocking getter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.BrowserContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

public class BrowserPresenter extends BasePresenter<BrowserContract.View> implements BrowserContract.Presenter {

    private CommunitiesService communitiesService;

    @Inject
    public BrowserPresenter(CommunitiesService communitiesService) {
        this.communitiesService = communitiesService;
    }

    /**
     * Returns synchronously on the calling thread rather than as a stream.
     */
    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
