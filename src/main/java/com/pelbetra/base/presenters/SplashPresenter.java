/*
 * Streams the current community to the splash view on the main thread, and also offers a blocking
 * read of the cached community. The stream's subscription goes to addDisposable.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.SplashContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.services.CommunitiesService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    private CommunitiesService communitiesService;

    @Inject
    public SplashPresenter(CommunitiesService communitiesService){
        this.communitiesService = communitiesService;
    }

    @Override
    public void listenForChanges() {
        Flowable<Community> fetchObservable = communitiesService.fetchCommunity().observeOn(AndroidSchedulers.mainThread());
        // Every community the Flowable emits, not only the first, goes to onCommunityUpdated.
        addDisposable(fetchObservable.subscribe(view::onCommunityUpdated));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
