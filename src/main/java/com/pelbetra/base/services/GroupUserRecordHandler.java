/*
 * Keeps local GroupUserRecord rows that tie a user's groups to a filter, and serves those groups
 * from the groups table. listGroupsForUser fetches the remote list and upserts the groups. It
 * turns them into records that HoneycommbService.listObjects zips with the local records and
 * stores, then switches to a groups query on the records' ids. removeMeFromGroup deletes the
 * current user's record for one group.
 */
package com.pelbetra.base.services;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.GroupUserRecordDao;
import com.pelbetra.base.dao.GroupsDao;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUserRecord;
import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.GroupOperator;
import com.pelbetra.base.operator.GroupUserRecordOperator;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class GroupUserRecordHandler extends HoneycommbService<GroupUserRecord> {
  private static final String USER_GROUPS_FILTER_PROFILE = "profile";
  private static final String USER_GROUPS_FILTER_ALL = "all";

  private final GroupsApi groupsApi;
  private final HoneycommbDatabase database;
  private final GroupsDao groupsDao;
  private final GroupUserRecordDao groupUserRecordDao;
  private final UsersService usersService;

  public GroupUserRecordHandler(HoneycommbDatabase database,
                                GroupsApi groupsApi,
                                UsersService usersService) {
    this.groupsApi = groupsApi;
    this.usersService = usersService;
    this.database = database;
    groupsDao = database.groupsDao();
    groupUserRecordDao = database.groupUserRecordDao();
  }

  @Override
  public BaseOperator<GroupUserRecord> createModelOperator() {
    return new GroupUserRecordOperator(database);
  }

  /**
   * Returns a mapper for use in a stream. It queues one record per group for userId and filter in
   * a single operator, applies that batch once, and hands the list back unchanged.
   */
  public Function<List<Group>, List<Group>> setGroupsForUser(final String userId,
                                                             final String filter) {
    return groups -> {
      GroupUserRecordOperator operator = new GroupUserRecordOperator(database);
      for (Group group : groups) {
        operator.insert(new GroupUserRecord(group.id, userId, filter));
      }
      ServiceUtils.applyOperations(operator);
      return groups;
    };
  }

  public Flowable<List<Group>> listGroupsForUser(final String userId, final String filter) {
    // The "profile" filter is sent to the API as null but is still stored as the records' filter,
    // so profile listings stay apart from other filters locally. Any other filter, such as "all",
    // is sent as is.
    Flowable<List<String>> groupIds = listObjects(groupUserRecordDao.listRecordsForUser(userId, filter),
                groupsApi.listGroupsForUser(userId, filter.equals(USER_GROUPS_FILTER_PROFILE) ? null : filter)
                         .map(groups -> {
                           List<GroupUserRecord> records = new ArrayList<>();
                           GroupOperator groupOperator = new GroupOperator(database);
                           for (Group group : groups) {
                             records.add(new GroupUserRecord(group.id, userId, filter));
                             groupOperator.upsert(group);
                           }
                           // The groups are upserted and applied before the records are returned,
                           // so the groups table already holds them when the id query below runs.
                           ServiceUtils.applyOperations(groupOperator);
                           return records;
                         }))
            .map(records -> {
              List<String> ids = new ArrayList<>();
              for (GroupUserRecord record : records) {
                ids.add(record.getGroupId());
              }
              return ids;
            });

    // switchMap drops the previous groups query whenever a new id list arrives, so only the latest
    // set of ids is listened to.
    return groupIds.switchMap(groupsDao::listGroups);
  }

  public CompletableSource removeMeFromGroup(final String groupId) {
    return usersService.getMe()
                       .take(1)
                       .map(u -> u.id)
                       .flatMapCompletable(u -> Completable.fromAction(
                               ServiceUtils.performDelete(new GroupUserRecord(groupId, u),
                                                          new GroupUserRecordOperator(database))));
  }
}
