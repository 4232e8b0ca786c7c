/*
 * Loads the slide menu's user and that user's groups for the view, and returns the cached
 * community and user synchronously. onViewAttached records the user id that getUser and getGroups
 * both query, so it must run before them. Each query's results reach the view on the main thread,
 * and its subscription goes to addDisposable.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SlideMenuPresenter extends BasePresenter<SlideMenuContract.View> implements SlideMenuContract.Presenter {

    private String userId;
    private UsersService usersService;
    private GroupsService groupsService;
    private CommunitiesService communitiesService;

    @Inject
    public SlideMenuPresenter(UsersService usersService, GroupsService groupsService, CommunitiesService communitiesService){
        this.usersService = usersService;
        this.groupsService = groupsService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(SlideMenuContract.View view, String userId) {
        super.onViewAttached(view);
        // Stored after the base attach so that later queries use it; a null id here is passed
        // unchanged to both services.
        this.userId = userId;
    }

    @Override
    public void getUser() {
        Flowable<User> userFlowable = usersService.user(userId).observeOn(AndroidSchedulers.mainThread());
        addDisposable(userFlowable.subscribe(view::drawUser, view::onError));
    }

    @Override
    public void getGroups() {
        // Every list the Flowable emits goes to drawGroups on the main thread, not only the first.
        Flowable<List<Group>> groupsFlowable = groupsService.listMyGroups(userId).observeOn(AndroidSchedulers.mainThread());
        addDisposable(groupsFlowable.subscribe(view::drawGroups, view::onError));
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
