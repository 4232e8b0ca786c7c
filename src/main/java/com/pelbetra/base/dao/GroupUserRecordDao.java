/*
 * Declares two GroupUserRecord operations beyond BaseDao: removing every row for a group and user
 * pair, and watching a user's rows for one filter value.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.pelbetra.base.models.GroupUserRecord;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class GroupUserRecordDao extends BaseDao<GroupUserRecord> {

    @Query("DELETE FROM GroupUserRecord WHERE groupId = :groupId AND userId = :userId")
    public abstract int delete(String groupId, String userId);

    @Query("SELECT * FROM GroupUserRecord WHERE userId = :userId AND filter = :filter")
    public abstract Flowable<List<GroupUserRecord>> listRecordsForUser(String userId, String filter);
}
