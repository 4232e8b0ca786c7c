package com.pelbetra.base.services;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.GroupUsersDao;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.GroupUserOperator;
import com.pelbetra.base.operator.UserOperator;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Manages retrieval and storage of user-specific group data
 */
public class GroupUsersService extends HoneycommbService<GroupUser> {
  private final GroupsApi groupsApi;
  private final GroupUsersDao groupUsersDao;
  private final HoneycommbDatabase database;
  private final UsersDao usersDao;
  private final UsersService usersService;

  public GroupUsersService(GroupsApi groupsApi,
                           HoneycommbDatabase database,
                           UsersService usersService) {
    this.groupsApi = groupsApi;
    this.database = database;
    this.usersDao = database.userDao();
    this.groupUsersDao = database.groupUsersDao();
    this.usersService = usersService;
  }

  @Override public BaseOperator<GroupUser> createModelOperator() {
    return new GroupUserOperator(database, new UserOperator(database));
  }

  /**
   * List members for a group, optionally only verified ones
   *
   * See {@link GroupsApi#listMembersForGroup(String, String, String, String)} for details
   *
   */
  public Flowable<List<GroupUser>> listMembersForGroup(String groupId,
                                                       String filter,
                                                       boolean verified,
                                                       String includes) {
    // When verified is false, null is passed instead of "false".
    return groupsApi.listMembersForGroup(groupId, filter, verified ? "true" : null, includes);
  }

  /**
   * Get record of me as a user in this group
   *
   * See {@link GroupsApi#getMyGroupUser(String)} for details
   *
   */
  public Flowable<GroupUser> getMyGroupUser(final String groupId) {
    // The remote copy is given the group id, its user's verified flag and name, and the me flag
    // before being stored. Each result is then rejoined with the user row from the local users
    // table. If that row is missing, the group user keeps the user it already had. getUser() must
    // be non-null here.
    return getObject(groupUsersDao.getMyGroupUser(groupId),
              groupsApi.getMyGroupUser(groupId).map(setFields(groupId)).map(gu -> {
                gu.setMe(true);
                return gu;
              }))
            .switchMap(u -> new UserJoinHelper(usersDao.getUserAsList(u.getUser().id)).joinOnObject(u));
  }

  /**
   * Update GroupUser (Membership)
   *
   * See {@link GroupsApi#updateGroupUser(String, GroupUser.Request)} for details
   *
   */
  public Flowable<String> updateGroupUser(final String groupId, GroupUser.Request request) {
    // Stamped the same way as in getMyGroupUser. Only the stored object's id is emitted.
    return updateObject(groupUsersDao.getMyGroupUser(groupId),
            groupsApi.updateGroupUser(groupId, request).map(setFields(groupId)).map(gu -> {
              gu.setMe(true);
              return gu;
            }));
  }

  /**
   * Copies name and verified from the nested user onto the group user. This throws if getUser() is
   * null.
   */
  private static Function<GroupUser, GroupUser> setFields(final String groupId) {
    return gu -> {
      gu.setGroupId(groupId);
      gu.setVerified(gu.getUser().isVerified());
      gu.setName(gu.getUser().getName());
      return gu;
    };
  }

  /**
   * Delete the local record of me as a user in this group
   */
  public Completable deleteMyGroupUser(final String groupId) {
    // Removes only the local record, for the current user taken once. The server is not contacted.
    return usersService.getMe()
                       .take(1)
                       .map(Model::getId)
                       .flatMapCompletable(id -> Completable.fromAction(() -> groupUsersDao.deleteGroupUser(groupId, id)));
  }

  /**
   * Handles joining {@link GroupUser} with their {@link User}, using the group user's 1-1 relationship with a user.
   */
  static class UserJoinHelper extends ObjectJoinHelper<GroupUser, User> {
    protected UserJoinHelper(Flowable<List<User>> joinSource) {
      super(joinSource);
    }

    /**
     * Replaces the group user's user. Only called when the users table returned at least one row.
     */
    @Override void setRelationship(GroupUser groupUser, User user) {
      groupUser.setUser(user);
    }
  }
}
