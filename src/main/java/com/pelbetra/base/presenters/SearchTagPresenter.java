/*
 * Drives hashtag search for a view. An empty query loads the featured and trending tags together,
 * while a non-empty query pages through tag search results using the inherited maxId and
 * canLoadMore state. Every request is observed on the Android main thread before it reaches the
 * view, and its subscription is registered with addDisposable. onViewAttached resets the paging
 * state, so search should follow attachment.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelbetra.base.contracts.SearchTagContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchTagPresenter extends BaseSearchPresenter<Hashtag, SearchTagContract.View> implements SearchTagContract.Presenter {

    private UsersService usersService;
    private CommunitiesService communitiesService;
    private SearchService searchService;
    private HashtagsService hashtagsService;

    /**
     * Keys of the map that is passed to drawTrendingAndFeatured.
     */
    public static final String FEATURED = "featured";
    public static final String TRENDING = "trending";

    @Inject
    public SearchTagPresenter(@NonNull UsersService usersService, @NonNull CommunitiesService communitiesService, @NonNull SearchService searchService, @NonNull HashtagsService hashtagsService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.searchService = searchService;
        this.hashtagsService = hashtagsService;
    }

    public void doDrawEmpty(boolean clear, String resourceId) {
        view.drawEmpty(clear, resourceId);
    }

    @Override
    public void onViewAttached(SearchTagContract.View v) {
        super.onViewAttached(v);

        // Reset on each attach so a reattached view does not continue from paging state left by an
        // earlier view.
        canLoadMore = true;
        maxId = "";
    }

    public void search(String query, final boolean isClear) {
        // Runs before any new subscription is added, so whatever clearDisposables drops belongs
        // only to earlier calls.
        clearDisposables();
        handlePaging(isClear);

        // TextUtils.isEmpty is true for both null and a zero-length query, so either one shows the
        // featured and trending lists instead of searching; this branch neither reads nor updates
        // maxId.
        if (TextUtils.isEmpty(query)) {
            // zip emits only after both calls have produced a value, pairing them in order; if
            // either call fails, the error goes to view::onError and nothing is drawn.
            Observable<Map> trendingAndFeatured = Observable.zip(hashtagsService.getFeaturedTags(), hashtagsService.getTrendingTags(null, null), (featured, trending) -> {
                Map map = new HashMap<String, List<Hashtag>>();
                map.put(FEATURED, featured);
                map.put(TRENDING, trending);
                return map;
            }).observeOn(AndroidSchedulers.mainThread());

            addDisposable(trendingAndFeatured
                    .subscribe(
                            view::drawTrendingAndFeatured,
                            view::onError));
        } else {
            if (canLoadMore()) {
                Observable<List<Hashtag>> hashtagsObservable = searchService.tagSearch(query, maxId).observeOn(AndroidSchedulers.mainThread());

                addDisposable(hashtagsObservable
                        .subscribe(
                                hashtags -> {
                                    // setMaxId receives this page before anything is drawn, even
                                    // when the page is empty.
                                    setMaxId(hashtags);

                                    // Both the emptiness of the page and isClear go to
                                    // shouldDrawEmpty; the page reaches drawSearch only when it
                                    // answers false.
                                    if (!this.shouldDrawEmpty(hashtags.isEmpty(), isClear)) {
                                        view.drawSearch(hashtags, isClear);
                                    }
                                },
                                view::onError));
            }
        }
    }

    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

}
