/*
 * Drives user search and following for a view. A search pages through results with the inherited
 * maxId and canLoadMore state and is limited either to verified users or to members. follow
 * toggles the follow state of one user and then reloads that user for the view. Results are
 * observed on the Android main thread, and their subscriptions are registered through
 * addDisposable.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.SearchUserContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SearchUserPresenter extends BaseSearchPresenter<User, SearchUserContract.View> implements SearchUserContract.Presenter {

    private UsersService usersService;
    private SearchService searchService;
    private FollowsService followsService;
    private CommunitiesService communitiesService;

    @Inject
    public SearchUserPresenter(@NonNull UsersService usersService, @NonNull FollowsService followsService, @NonNull SearchService searchService, @NonNull CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.searchService = searchService;
        this.followsService = followsService;
        this.communitiesService = communitiesService;
    }

    public void doDrawEmpty(boolean clear, String resourceId) {
        view.drawEmpty(clear, resourceId);
    }

    @Override
    public void onViewAttached(SearchUserContract.View v) {
        super.onViewAttached(v);

        // Reset on every attach so a new view does not inherit paging state from an earlier one.
        canLoadMore = true;
        maxId = "";
    }

    public void search(String query, final boolean isClear, boolean verified) {
        // Runs first, so the request below is added after whatever clearDisposables drops.
        clearDisposables();
        handlePaging(isClear);

        if (canLoadMore()) {
            // verified true selects VERIFIED and false selects MEMBERS, so a single call never
            // searches both groups at once.
            SearchService.UserSearchType userSearchType = verified ? SearchService.UserSearchType.VERIFIED : SearchService.UserSearchType.MEMBERS;
            Observable<List<User>> usersObservable = searchService.userSearch(query, userSearchType, maxId).observeOn(AndroidSchedulers.mainThread());

            addDisposable(usersObservable
                    .subscribe(
                            users -> {
                                setMaxId(users);

                                if (!this.shouldDrawEmpty(users.isEmpty(), isClear)) {
                                    view.drawSearch(users, isClear);
                                }
                            },
                            view::onError));
        }
    }

    public void follow(User user) {
        // The choice rests on isFollowing: a followed user is unfollowed, and any other user is
        // followed. andThen fetches the user by id only after the toggle completes, so the view
        // receives the user as it stands after the change. A failed toggle skips the fetch and
        // reaches view::onError.
        Flowable<User> usersFlowable = (user.isFollowing() ?
                followsService.unfollow(user) :
                followsService.follow(user))
                .andThen(usersService.user(user.id))
                .observeOn(AndroidSchedulers.mainThread());

        // No clearDisposables call happens here, so earlier subscriptions are left in place.
        addDisposable(usersFlowable
                .subscribe(
                        view::drawUserChange,
                        view::onError));
    }

    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

}
