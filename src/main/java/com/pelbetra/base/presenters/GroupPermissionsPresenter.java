/*
 * Loads one group for a permissions screen and gives the current community to the caller.
 * onViewAttached stores the group id, and loadGroup uses it, so the attach call must come first.
 * The loaded group and any error reach the view on the main thread.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupPermissionsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class GroupPermissionsPresenter extends BasePresenter<GroupPermissionsContract.View> implements GroupPermissionsContract.Presenter {

    private GroupsService groupsService;
    private CommunitiesService communitiesService;
    private String groupId;

    @Inject
    public GroupPermissionsPresenter(@NonNull GroupsService groupsService, @NonNull CommunitiesService communitiesService) {
        this.groupsService = groupsService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(GroupPermissionsContract.View view, String id) {
        // This resolves to the inherited one-argument overload, not to this method, so it is not
        // recursive.
        onViewAttached(view);
        this.groupId = id;
    }

    @Override
    public void loadGroup() {
        // Uses whatever id the last attach stored; calling this before attach would request a null
        // id.
        Flowable<Group> groupFlowable = groupsService.getGroup(groupId);
        addDisposable(groupFlowable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupLoaded,
                        view::onError
                ));
    }

    /**
     * Synchronous lookup, returned straight to the caller instead of through the view.
     */
    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
