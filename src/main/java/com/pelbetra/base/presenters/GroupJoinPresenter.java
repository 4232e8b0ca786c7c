/*
 * Handles joining one group. It loads the group and the current user for display, then submits a
 * join application with two answers. onViewAttached stores the group id that loadGroup and
 * requestJoinGroup use. Each result is observed on the main thread, failures go to view.onError,
 * and every subscription is handed to addDisposable.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupJoinContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class GroupJoinPresenter extends BasePresenter<GroupJoinContract.View> implements GroupJoinContract.Presenter {

	@NonNull
	private GroupsService groupsService;
	@NonNull
	private UsersService usersService;

	private String groupId;

	@Inject
	public GroupJoinPresenter(@NonNull GroupsService groupsService,
	                          @NonNull UsersService usersService) {
		this.groupsService = groupsService;
		this.usersService = usersService;
	}

	@Override
	public void onViewAttached(GroupJoinContract.View view, String groupId) {
		super.onViewAttached(view);

		this.groupId = groupId;
	}

	@Override
	public void loadGroup() {
		Flowable<Group> flowable = groupsService.getGroup(groupId)
				.observeOn(AndroidSchedulers.mainThread());

		Consumer<Group> onGroupLoaded = (Group group) -> {
			view.onGroupLoaded(group);

			// The id reported by the loaded group replaces the one given at attach, so a later
			// requestJoinGroup sends that id. The view is notified first.
			this.groupId = group.getId();
		};

		addDisposable(flowable.subscribe(onGroupLoaded,
				view::onError));
	}

	@Override
	public void loadUser() {
		Observable<User> observable = usersService.getMe()
				.observeOn(AndroidSchedulers.mainThread());

		addDisposable(observable.subscribe(view::onUserLoaded,
				view::onError));
	}

	@Override
	public void requestJoinGroup(String firstAnswer, String secondAnswer) {
		// Sends the current groupId: the attach value, or the loaded group's id if loadGroup has
		// already emitted.
		Observable<GroupJoinRequest> observable = groupsService.requestJoinGroup(groupId,
				new GroupJoinApplication(firstAnswer, secondAnswer))
				.observeOn(AndroidSchedulers.mainThread());

		// Reads groupId when the response arrives, not when the request was sent.
		Consumer<GroupJoinRequest> onRequestJoinGroup = (GroupJoinRequest request) -> view.onGroupJoinRequested(groupId, request);

		addDisposable(observable.subscribe(onRequestJoinGroup,
				view::onError));
	}
}
