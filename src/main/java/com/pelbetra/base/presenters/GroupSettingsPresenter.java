/*
 * Drives a group settings screen: it loads the group and the user's own membership, leaves the
 * group, saves a bio, and handles three toggles. groupId comes from attach and is replaced by the
 * server's id once the group loads. followId is captured from the loaded group or from a new
 * follow and is later needed to unfollow. groupUser is a local draft that updateBio and
 * setProfileVisible edit and saveUser sends. Each toggle calls the view with the requested value
 * on success, or with the opposite value to restore the toggle on failure.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupSettingsContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupFollow;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.views.SettingToggleView;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class GroupSettingsPresenter extends BasePresenter<GroupSettingsContract.View> implements GroupSettingsContract.Presenter {

    private GroupsService groupsService;
    private GroupUsersService groupUsersService;
    /**
     * A local draft that starts empty; loaded membership data goes to the view and is never copied
     * in here.
     */
    private GroupUser groupUser;
    private String groupId;
    /**
     * Stays null until a loaded group has a follow or a follow request returns one, so unfollowing
     * before either happens sends a null id.
     */
    private String followId;
    /**
     * Kept separately so that a repeated loadGroupUser can cancel the previous request.
     */
    private Disposable groupUserDisposable;

    @Inject
    public GroupSettingsPresenter(@NonNull GroupsService groupsService, @NonNull GroupUsersService groupUsersService) {
        this.groupsService = groupsService;
        this.groupUsersService = groupUsersService;
        groupUser = new GroupUser();
    }

    @Override
    public void onViewAttached(GroupSettingsContract.View view, String id) {
        super.onViewAttached(view);
        this.groupId = id;
    }

    @Override
    public void loadGroup() {
        Flowable<Group> groupFlowable = groupsService.getGroup(groupId);
        addDisposable(groupFlowable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> {
                            // Later requests use the id the server returned rather than the one
                            // given at attach.
                            groupId = group.id;
                            // followId is only ever overwritten, so an earlier value survives a
                            // load in which the group has no follow.
                            if (group.hasFollow()) {
                                followId = group.getFollowId();
                            }
                            view.onGroupLoaded(group);
                        },
                        view::onError
                ));
    }

    @Override
    public void loadGroupUser() {
        RxUtils.dispose(groupUserDisposable);
        // take(1) ends the subscription after the first membership value, even if the service
        // keeps emitting.
        Flowable<GroupUser> groupUserFlowable = groupUsersService.getMyGroupUser(groupId).take(1);
        groupUserDisposable = groupUserFlowable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupUserLoaded,
                        view::onError
                );
        // Also registered in the shared set, so it is released along with the presenter's other
        // subscriptions.
        addDisposable(groupUserDisposable);
    }

    @Override
    public void leaveGroup() {
        addDisposable(groupsService.leaveGroup(groupId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> view.onGroupLeave(),
                        view::onError
                ));
    }

    @Override
    public void updateBio(String bio) {
        // Changes only the draft; nothing is sent until saveUser.
        groupUser.setBio(bio);
    }

    @Override
    public void saveUser() {
        // Sends the whole draft, including any visibility set through setProfileVisible.
        addDisposable(groupUsersService.updateGroupUser(groupId, new GroupUser.Request(groupUser)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> view.onUserSaved(),
                        view::onError
                ));
    }

    @Override
    public void setAddToHome(boolean add, SettingToggleView toggle) {
        // Turning the toggle on follows the group, and doOnNext stores the new follow id before
        // the subscriber runs. Turning it off unfollows using the stored id. For example, enabling
        // it stores the returned id, and disabling it later sends that same id.
        Observable<GroupFollow> groupFollowFlowable = add ? groupsService.followGroup(groupId).doOnNext(groupFollow -> followId = groupFollow.id) : groupsService.unfollowGroup(groupId, followId);
        addDisposable(groupFollowFlowable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupFollow -> view.onToggleSuccess(add, toggle),
                        throwable -> view.onToggleError(!add, toggle, throwable)
                ));
    }

    @Override
    public void setSubscribe(boolean sub, SettingToggleView toggle) {
        // A Completable carries no value, so success is reported with the requested flag alone.
        Completable completable = sub ? groupsService.subscribeToGroup(groupId) : groupsService.unsubscribeFromGroup(groupId);
        addDisposable(completable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> view.onToggleSuccess(sub, toggle),
                        throwable -> view.onToggleError(!sub, toggle, throwable)
                ));
    }

    @Override
    public void setProfileVisible(boolean visible, SettingToggleView toggle) {
        // The draft is updated before the request. The request itself carries a fresh GroupUser
        // that holds only visibility, so an unsaved bio in the draft is not sent.
        groupUser.setVisible(visible);
        GroupUser user = new GroupUser();
        user.setVisible(visible);
        addDisposable(groupUsersService.updateGroupUser(groupId, new GroupUser.Request(user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user1 -> view.onToggleSuccess(visible, toggle),
                        throwable -> {
                            // Rolls the draft back so that a later saveUser does not send the
                            // visibility that just failed.
                            groupUser.setVisible(!visible);
                            view.onToggleError(!visible, toggle, throwable);
                        }
                ));
    }
}
