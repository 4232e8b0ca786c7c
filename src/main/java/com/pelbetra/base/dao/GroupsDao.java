package com.pelbetra.base.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.pelbetra.base.models.Group;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class GroupsDao extends BaseDao<Group> {

    /**
     * Updates the stored row, or inserts the group when no row has its id.
     * @return the rows updated, or the row id of the insert
     */
    public long upsert(Group group) {
        int updated = update(group);
        return updated > 0 ? updated : insert(group);
    }

    @Query("SELECT * FROM `Group` WHERE id = :id LIMIT 1")
    public abstract Flowable<List<Group>> getGroup(String id);

    @Query("SELECT * FROM `Group` WHERE slug = :slug LIMIT 1")
    public abstract Flowable<List<Group>> getGroupViaSlug(String slug);

    @Query("SELECT * FROM `Group` WHERE id IN (:ids)")
    public abstract Flowable<List<Group>> listGroups(List<String> ids);
}
