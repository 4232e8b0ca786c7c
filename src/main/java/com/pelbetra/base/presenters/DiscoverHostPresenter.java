/*
 * Supplies the view's current community by asking the injected communities service; it keeps no
 * other state and starts no background work.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.DiscoverHostContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import javax.inject.Inject;

public class DiscoverHostPresenter extends BasePresenter<DiscoverHostContract.View> implements DiscoverHostContract.Presenter {

    private CommunitiesService communitiesService;

    @Inject
    public DiscoverHostPresenter(CommunitiesService communitiesService) {
        this.communitiesService = communitiesService;
    }

    @Override
    public Community getCachedCommunity() {
        // The service's result is returned as is, with no caching in this presenter.
        return communitiesService.getCurrentCommunityBlocking();
    }
}
