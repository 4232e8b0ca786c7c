/*
 * Declares the insert, delete and update methods that Room generates for each DAO extending this
 * class. Inserts and updates use REPLACE on conflict.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Update;

import java.util.Collection;
import java.util.List;

/**
 * Writes shared by every DAO. Inserts and updates replace a row with the same id.
 */
public abstract class BaseDao<T> {

    /**
     * Returns the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(T object);

    /**
     * Returns one row id per object, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insertAll(List<T> objects);

    /**
     * Returns how many rows were removed, which is 0 when none matched.
     */
    @Delete
    public abstract int delete(T object);

    @Delete
    public abstract int deleteAll(Collection<T> objects);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int update(T object);
}
