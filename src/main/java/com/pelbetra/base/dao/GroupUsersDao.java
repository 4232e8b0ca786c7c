/*
 * Adds two GroupUser operations to BaseDao: watching the row flagged me = 1 in a group, at most
 * one, and deleting a group's rows whose user column equals a given id.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.pelbetra.base.models.GroupUser;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The user column holds the user's id (Converters.fromUser).
 */
@Dao
public abstract class GroupUsersDao extends BaseDao<GroupUser> {

    @Query("SELECT * FROM GroupUser WHERE groupId = :groupId AND me = 1 LIMIT 1")
    public abstract Flowable<List<GroupUser>> getMyGroupUser(String groupId);

    @Query("DELETE FROM GroupUser WHERE groupId = :groupId AND user = :userId")
    public abstract int deleteGroupUser(String groupId, String userId);
}
