/*
 * Runs paged group searches through SearchService and sends each page to the view, using the
 * paging cursor and empty-state checks inherited from BaseSearchPresenter. It also exposes the
 * current community and user for the view.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.SearchGroupContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SearchGroupPresenter extends BaseSearchPresenter<Group, SearchGroupContract.View> implements SearchGroupContract.Presenter {

    private UsersService usersService;
    private SearchService searchService;
    private CommunitiesService communitiesService;

    @Inject
    public SearchGroupPresenter(@NonNull UsersService usersService, @NonNull SearchService searchService, @NonNull CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.searchService = searchService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void doDrawEmpty(boolean visible, String subtitleStr) {
        view.drawEmpty(visible, subtitleStr);
    }

    @Override
    public void onViewAttached(SearchGroupContract.View view) {
        super.onViewAttached(view);
    }

    /**
     * Order matters: clearDisposables runs first, handlePaging then applies the overwrite flag to
     * the paging state, and a request with the current maxId is sent only when canLoadMore allows
     * it.
     */
    @Override
    public void search(String searchStr, boolean overwrite) {
        clearDisposables();
        handlePaging(overwrite);
        if(canLoadMore()) {
            addDisposable(searchService.groupSearch(searchStr, maxId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        // The cursor is advanced before drawing; drawSearch is called only when
                        // shouldDrawEmpty returns false for this page's emptiness and the
                        // overwrite flag.
                        setMaxId(it);
                        if(!shouldDrawEmpty(it.isEmpty(), overwrite)) view.drawSearch(it, overwrite);
                    }, view::onError));
        }
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
