/*
 * Loads a group for a view and hands each result back to it on the Android main thread. The group
 * id arrives through onViewAttached and must be set before loadGroup or loadGroupJoinRequest,
 * because both pass it to groupsService.getGroup. loadGroup may replace it with the id carried by
 * the returned group. The current community and user come straight from synchronous service calls,
 * not from streams.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class GroupViewPresenter extends BasePresenter<GroupViewContract.View> implements GroupViewContract.Presenter {

    private UsersService usersService;
    private CommunitiesService communitiesService;
    private GroupsService groupsService;

    private String groupId;

    @Inject
    public GroupViewPresenter(@NonNull UsersService usersService, @NonNull CommunitiesService communitiesService,
                              @NonNull GroupsService groupsService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.groupsService = groupsService;
    }

    @Override
    public void onViewAttached(GroupViewContract.View view, String groupId) {
        super.onViewAttached(view);
        this.groupId = groupId;
    }

    @Override
    public void loadGroup() {
        // Both load methods call clearDisposables before adding their own subscription, and errors
        // from either go to view.onError.
        clearDisposables();
        addDisposable(groupsService.getGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> {
                    // Keep the id of the loaded group for later requests.
                    groupId = group.getId();

                    view.onGroupLoaded(group);
                }, view::onError)
        );
    }

    @Override
    public void loadGroupJoinRequest() {
        clearDisposables();
        // Fetches the same group record as loadGroup but delivers it to onGroupJoinRequestLoaded
        // and leaves groupId unchanged.
        addDisposable(groupsService.getGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupJoinRequestLoaded, view::onError)
        );
    }

    @Override
    public String getGroupId() {
        return groupId;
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
