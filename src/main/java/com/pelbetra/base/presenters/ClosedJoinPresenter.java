/*
 * Presenter for the closed-join screen. It only exposes the current community to the view, through
 * the communities service's blocking getter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.ClosedJoinContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

public class ClosedJoinPresenter extends BasePresenter<ClosedJoinContract.View> implements ClosedJoinContract.Presenter {

    private CommunitiesService communitiesService;

    @Inject
    public ClosedJoinPresenter(CommunitiesService communitiesService) {
        this.communitiesService = communitiesService;
    }

    /**
     * Returns a Community directly, not a stream, so the call completes on the calling thread.
     */
    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
