/*
 * Presents the search screen's view and hands it the current community and user, each read
 * straight from its service and returned on the caller's thread, with no subscription or caching
 * in the presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.SearchContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter<SearchContract.View> {

    private UsersService usersService;
    private CommunitiesService communitiesService;

    @Inject
    public SearchPresenter(UsersService usersService, CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
    }

    /**
     * Returns the service's result directly, so any waiting happens on whichever thread calls
     * this.
     */
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

}
