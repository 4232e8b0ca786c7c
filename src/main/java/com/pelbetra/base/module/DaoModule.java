/*
 * Dagger module that exposes each DAO by asking a single injected HoneycommbDatabase for it, so
 * every DAO depends on the database binding being available in the same component. All six
 * bindings are @Singleton, so the component hands out one instance of each DAO.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.dao.FeedBannersDao;
import com.pelbetra.base.dao.GroupUserRecordDao;
import com.pelbetra.base.dao.GroupUsersDao;
import com.pelbetra.base.dao.GroupsDao;
import com.pelbetra.base.dao.UsersDao;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DaoModule
{
    @Provides @Singleton public CommunityDao provideCommunityDao(HoneycommbDatabase database)
    {
        return database.communityDao();
    }

    @Provides @Singleton public GroupsDao provideGroupsDao(HoneycommbDatabase database)
    {
        return database.groupsDao();
    }

    @Provides @Singleton public GroupUsersDao provideGroupUsersDao(HoneycommbDatabase database)
    {
        return database.groupUsersDao();
    }

    @Provides @Singleton public GroupUserRecordDao provideGroupUserRecordDao(HoneycommbDatabase database)
    {
        return database.groupUserRecordDao();
    }

    /**
     * The method name says UserDao, but the bound type is UsersDao, so injection sites must
     * request UsersDao.
     */
    @Provides @Singleton public UsersDao provideUserDao(HoneycommbDatabase database)
    {
        return database.userDao();
    }

    @Provides @Singleton public FeedBannersDao provideFeedBannerDao(HoneycommbDatabase database)
    {
        return database.feedBannersDao();
    }
}
