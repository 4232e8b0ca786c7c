/*
 * Shows a searchable, paged list of a group's members and lets the user follow or unfollow a
 * listed member. onViewAttached resets the inherited paging state and stores the group id, so it
 * must run before search, which passes that id with the query, access flag and role to
 * groupUsersService. Search results, and the refreshed user after a follow toggle, reach the view
 * on the main thread. Subscriptions are registered through addDisposable. The cached getters
 * instead return the services' current community and user directly to the caller.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupMemberContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupUsersService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class GroupMemberPresenter extends BaseSearchPresenter<GroupUser, GroupMemberContract.View> implements GroupMemberContract.Presenter {

    private UsersService usersService;
    private GroupsService groupsService;
    private GroupUsersService groupUsersService;
    private FollowsService followsService;
    private CommunitiesService communitiesService;

    /**
     * Set only in onViewAttached; until then search would request members for a null group id.
     */
    private String groupId;

    /**
     * Dagger builds this through GroupMemberPresenter_Factory, which passes the services in this
     * parameter order and not in the order of the field assignments below.
     */
    @Inject
    public GroupMemberPresenter(@NonNull UsersService usersService, @NonNull FollowsService followsService,
                                @NonNull GroupsService groupsService, @NonNull GroupUsersService groupUsersService,
                                @NonNull CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.groupsService = groupsService;
        this.groupUsersService = groupUsersService;
        this.followsService = followsService;
        this.communitiesService = communitiesService;
    }


    @Override
    public void doDrawEmpty(boolean success, String message) {
        view.drawEmpty(success, message);
    }

    /**
     * Resetting canLoadMore and maxId lets a reattached view start again from the first page
     * instead of continuing an old cursor.
     */
    @Override
    public void onViewAttached(GroupMemberContract.View view, String id) {
        super.onViewAttached(view);
        this.canLoadMore = true;
        this.maxId = "";
        this.groupId = id;
    }

    @Override

    public void search(String query, boolean success, boolean access, String role) {
        // Runs before paging is evaluated so that a slower response from an earlier query cannot
        // draw over the results of this one.
        clearDisposables();
        handlePaging(success);
        if (canLoadMore()) {
            // A request is built only when the paging state allows another page, so a search past
            // the end of the list does nothing.
            Flowable<List<GroupUser>> searchFlowable = groupUsersService.listMembersForGroup(groupId, query, access, role);
            addDisposable(searchFlowable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(groupUsers -> {
                                // The cursor is updated before the empty check, so it still
                                // advances on a page the view does not draw.
                                setMaxId(groupUsers);
                                if (!shouldDrawEmpty(groupUsers.isEmpty(), success)) {
                                    view.drawSearch(groupUsers, success);
                                }

                            },
                            view::onError
                    ));
        }
    }

    @Override
    public void follow(User user) {
        // The raw Flowable picks unfollow or follow from the user's current isFollowing flag, then
        // uses andThen to refetch the user by id. The view therefore gets the server's updated
        // state rather than a locally flipped flag, and the raw type is why the callbacks below
        // cast.
        Flowable usersFlowable = user.isFollowing() ? followsService.unfollow(user).andThen(usersService.user(user.id)) : followsService.follow(user).andThen(usersService.user(user.id));
        // The callbacks report to the view captured here, the one that started the request, even
        // if the view field is reassigned before the response arrives.
        GroupMemberContract.View memberView = view;
        addDisposable(usersFlowable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(user1 -> memberView.drawUserChange((User) user1),
                        throwable -> memberView.onError((Throwable) throwable)
                ));
    }


    /**
     * Returns synchronously from the service, unlike the other methods, which answer through the
     * view.
     */
    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
