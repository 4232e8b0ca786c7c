package com.pelbetra.base.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.pelbetra.base.models.Community;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class CommunityDao extends BaseDao<Community>{

    /**
     * Set the provided community as the current, and clear all others.
     * @param communityToUpdate |Community|  Community to set as the current community.
     * @return |long|  ID of the new current community.
     */
    public long setCurrentCommunity(Community communityToUpdate) {
        // Set before the insert so the stored row carries current = 1 and the current-community
        // queries find it.
        communityToUpdate.setCurrent(true);
        // Must run before the insert: it deletes every row with current = 1, so in the other order
        // it would remove the community just stored.
        _clearCachedCommunities();
        // The returned long is the SQLite row id, not the string id column.
        return insert(communityToUpdate);
    }

    @Query("SELECT * FROM Community WHERE current = 1 LIMIT 1")
    public abstract Single<Community> getCurrentCommunity();

    @Query("SELECT * FROM Community WHERE current = 1 LIMIT 1")
    public abstract Maybe<Community> getCurerntCommunityMaybe();

    @Query("SELECT * FROM Community WHERE current = 1 LIMIT 1")
    public abstract Flowable<List<Community>> getCurrentCommunityAsList();

    @Query("DELETE FROM Community WHERE current = 1")
    abstract void _clearCachedCommunities();
}
