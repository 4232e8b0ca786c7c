/*
 * Declares the Room database over six entity tables, with Converters mapping field types SQLite
 * cannot store directly, and one abstract accessor per DAO that the concrete subclass implements.
 */
package com.pelbetra.base.app;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.dao.FeedBannersDao;
import com.pelbetra.base.dao.GroupUserRecordDao;
import com.pelbetra.base.dao.GroupUsersDao;
import com.pelbetra.base.dao.GroupsDao;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.GroupUserRecord;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.room.Converters;

/**
 * Version 22 must match the version the implementation's open helper is built with; exportSchema
 * false writes no schema file, so migrations are checked only at runtime.
 */
@Database(entities = {Community.class, Group.class, GroupUser.class, GroupUserRecord.class, User.class, FeedBanner.class},
        version = 22, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class HoneycommbDatabase extends RoomDatabase {
    public abstract CommunityDao communityDao();

    public abstract GroupsDao groupsDao();

    public abstract GroupUsersDao groupUsersDao();

    public abstract GroupUserRecordDao groupUserRecordDao();

    public abstract UsersDao userDao();

    public abstract FeedBannersDao feedBannersDao();
}
