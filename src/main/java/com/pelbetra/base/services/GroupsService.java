package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.GroupsDao;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupFollow;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.GroupOperator;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Groups are cached locally. Per-user group lists are delegated to GroupUserRecordHandler.
 */
public class GroupsService extends HoneycommbService<Group> {
  /**
   * These values must stay equal to the handler's constants, since the handler compares the filter
   * against "profile".
   */
  private static final String USER_GROUPS_FILTER_PROFILE = "profile";
  private static final String USER_GROUPS_FILTER_ALL = "all";

  private final GroupsApi groupsApi;
  private final HoneycommbDatabase database;
  private final GroupsDao groupsDao;
  private final GroupUserRecordHandler groupUserRecordHandler;
  private final GroupUsersService groupUsersService;

  public GroupsService(
          @NonNull GroupsApi groupsApi,
          @NonNull HoneycommbDatabase database,
          @NonNull GroupUserRecordHandler groupUserRecordHandler,
          @NonNull GroupUsersService groupUsersService) {
    this.groupsApi = groupsApi;
    this.database = database;
    this.groupsDao = database.groupsDao();
    this.groupUserRecordHandler = groupUserRecordHandler;
    this.groupUsersService = groupUsersService;
  }

  @Override
  public BaseOperator<Group> createModelOperator() {
    return new GroupOperator(database);
  }

  /**
   * Get a group by slug/id
   *
   * See {@link GroupsApi#getGroup(String)} for details
   *
   */
  public Flowable<Group> getGroup(String slug) {
    // A digits-only value is looked up locally as an id, anything else as a slug. The same remote
    // call serves both.
    return getObject(TextUtils.isDigitsOnly(slug) ? groupsDao.getGroup(slug) : groupsDao.getGroupViaSlug(
            slug), groupsApi.getGroup(slug));
  }

  /**
   * List the user's groups using the "all" filter
   *
   * See {@link GroupsApi#listGroupsForUser(String, String)} for details
   *
   */
  public Flowable<List<Group>> listMyGroups(String userId) {
    return listGroupsForUser(userId, USER_GROUPS_FILTER_ALL);
  }

  /**
   * List the groups shown on a user's profile
   *
   * See {@link GroupsApi#listGroupsForUser(String, String)} for details. The filter
   * is omitted in the network call, but used for local storage.
   *
   */
  public Flowable<List<Group>> listGroupsForUser(String userId) {
    return listGroupsForUser(userId, USER_GROUPS_FILTER_PROFILE);
  }

  public Flowable<List<Group>> listGroupsForUser(String userId, String filter) {
    return groupUserRecordHandler.listGroupsForUser(userId, filter);
  }

  /**
   * Initiate a request to join a given group
   *
   * See {@link GroupsApi#requestJoinGroup(String, GroupJoinApplication)} for details.
   *
   */
  public Observable<GroupJoinRequest> requestJoinGroup(final String groupId, final GroupJoinApplication application) {
    return groupsApi.requestJoinGroup(groupId, application);
  }

  /**
   * Leave a group
   *
   * See {@link GroupsApi#leaveGroup(String)} for details.
   *
   */
  public Completable leaveGroup(final String groupId) {
    // The server leave runs first, so if it fails the local data stays. The membership is deleted
    // for each item the call emits, then the user-group record is removed. If the call completes
    // without emitting, only the record is removed.
    return groupsApi.leaveGroup(groupId)
                    .flatMapCompletable((s) -> groupUsersService.deleteMyGroupUser(groupId))
                    .andThen(groupUserRecordHandler.removeMeFromGroup(groupId));
  }

  /**
   * Follow a group
   *
   * See {@link GroupsApi#followGroup(String)} for details.
   *
   */
  public Observable<GroupFollow> followGroup(final String groupId) {
    // Follow, unfollow, subscribe and unsubscribe change only server state. The cached Group is
    // not reloaded here.
    return groupsApi.followGroup(groupId);
  }

  /**
   * Unfollow a group
   *
   * See {@link GroupsApi#unfollowGroup(String, String)} for details.
   *
   */
  public Observable<GroupFollow> unfollowGroup(String id, String followId) {
    return groupsApi.unfollowGroup(id, followId);
  }

  /**
   * Subscribe to a group
   *
   * See {@link GroupsApi#subscribeToGroup(String)} for details.
   *
   */
  public Completable subscribeToGroup(final String groupId) {
    return groupsApi.subscribeToGroup(groupId);
  }

  /**
   * Unsubscribe from a group
   *
   * See {@link GroupsApi#unsubscribeFromGroup(String)} for details.
   *
   */
  public Completable unsubscribeFromGroup(final String groupId) {
    return groupsApi.unsubscribeFromGroup(groupId);
  }
}
