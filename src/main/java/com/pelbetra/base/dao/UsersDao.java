/*
 * Queries on the User table. clearCurrentUser sets current to 0 on every row and returns the
 * count; getCurrentUser streams all rows with current = 1; the other two give at most one row, by
 * id or by username.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.pelbetra.base.models.User;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class UsersDao extends BaseDao<User> {

    @Query("UPDATE User SET current = 0")
    public abstract int clearCurrentUser();

    @Query("SELECT * FROM User WHERE current = 1")
    public abstract Flowable<List<User>> getCurrentUser();

    @Query("SELECT * FROM User WHERE id = :id LIMIT 1")
    public abstract Flowable<List<User>> getUserAsList(String id);

    @Query("SELECT * FROM User WHERE username = :username LIMIT 1")
    public abstract Flowable<List<User>> getUserWithUsernameAsList(String username);
}
