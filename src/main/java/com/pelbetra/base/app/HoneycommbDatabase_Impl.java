/*
 * Concrete Room database that builds the SQLite open helper whose delegate creates, drops and
 * validates the six entity tables, creates the invalidation tracker over those tables, clears all
 * rows on demand and hands out one lazily created DAO per type. The open helper drives the flow:
 * on a new file it calls createAllTables and then onCreate, after migrations it calls
 * validateMigration, and on every open it calls onOpen, which stores the handle and starts change
 * tracking. Table names and columns recur in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so all five must be edited together.
 */
package com.pelbetra.base.app;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.pelbetra.base.dao.CommunityDao;
import com.pelbetra.base.dao.CommunityDao_Impl;
import com.pelbetra.base.dao.FeedBannersDao;
import com.pelbetra.base.dao.FeedBannersDao_Impl;
import com.pelbetra.base.dao.GroupUserRecordDao;
import com.pelbetra.base.dao.GroupUserRecordDao_Impl;
import com.pelbetra.base.dao.GroupUsersDao;
import com.pelbetra.base.dao.GroupUsersDao_Impl;
import com.pelbetra.base.dao.GroupsDao;
import com.pelbetra.base.dao.GroupsDao_Impl;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.dao.UsersDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Supplies the open helper, invalidation tracker, table clearing and DAO instances that
 * HoneycommbDatabase only declares.
 */
public class HoneycommbDatabase_Impl extends HoneycommbDatabase {
  /**
   * Volatile so that a DAO published inside the synchronized block is seen fully built by threads
   * reading it on the unlocked fast path; the other five DAO fields follow the same rule and stay
   * null until first requested.
   */
  private volatile CommunityDao _communityDao;

  private volatile GroupsDao _groupsDao;

  private volatile GroupUsersDao _groupUsersDao;

  private volatile GroupUserRecordDao _groupUserRecordDao;

  private volatile UsersDao _usersDao;

  private volatile FeedBannersDao _feedBannersDao;

  /**
   * Wraps the delegate in a RoomOpenHelper and asks the configured factory for the helper; nothing
   * is opened here, so none of the delegate methods run until the database is first opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 22 must equal the version on the @Database annotation, since RoomOpenHelper compares it
    // with the file's stored version to decide whether to create, migrate or simply open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability here must agree with the Column entries in validateMigration: description
        // lacks NOT NULL and is declared there with notNull false, while every other Community
        // column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Community` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `accentColorHex` TEXT NOT NULL, `icon` TEXT NOT NULL, `translations` TEXT NOT NULL, `assets` TEXT NOT NULL, `termsUpdatedAt` INTEGER NOT NULL, `open` INTEGER NOT NULL, `forcedTermsOfService` INTEGER NOT NULL, `integrations` TEXT NOT NULL, `androidAppId` TEXT NOT NULL, `socialSharing` INTEGER NOT NULL, `current` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Group is backquoted because GROUP is an SQL keyword; unquoted, this statement and every
        // later query on the table would fail to parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Group` (`id` TEXT NOT NULL, `slug` TEXT, `name` TEXT, `shortName` TEXT, `description` TEXT, `inviteUrl` TEXT, `integrations` TEXT, `colorHex` TEXT, `groupType` INTEGER, `icon` TEXT, `art` TEXT, `membership` INTEGER, `usersCount` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, `followId` TEXT, `followBlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupUser` (`id` TEXT NOT NULL, `bio` TEXT, `user` TEXT, `visible` INTEGER NOT NULL, `groupId` TEXT, `me` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupUserRecord` (`id` TEXT NOT NULL, `userId` TEXT, `groupId` TEXT, `filter` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `email` TEXT, `settings` TEXT, `username` TEXT, `name` TEXT, `biography` TEXT, `verified` INTEGER NOT NULL, `postsCount` INTEGER NOT NULL, `followsCount` INTEGER NOT NULL, `followingsCount` INTEGER NOT NULL, `subscribersCount` INTEGER NOT NULL, `icon` TEXT, `coverImage` TEXT, `providerAccounts` TEXT, `blockId` TEXT, `subscribed` INTEGER NOT NULL, `createdAt` INTEGER, `twitter` TEXT, `facebook` TEXT, `instagram` TEXT, `inviteUrl` TEXT, `followId` TEXT, `followBlocked` INTEGER NOT NULL, `termsOfServiceId` TEXT, `current` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedBanner` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `url` TEXT NOT NULL, `icon` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `dismissible` INTEGER NOT NULL, `dismissed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is not an entity and is left out of dropAllTables, clearAllTables and
        // the invalidation tracker; it holds the identity hash that RoomOpenHelper reads back on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row under the fixed id, so recreating the tables overwrites
        // the stored hash instead of failing on a duplicate key; the hash must equal the first
        // string passed to RoomOpenHelper below or opening the file fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"65876a7ab8b457b00b48ff1c7d223437\")");
      }

      // Drops only the six entity tables; RoomOpenHelper pairs this with createAllTables when it
      // falls back to recreating the schema instead of migrating, so any table added there needs a
      // matching drop here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Community`");
        _db.execSQL("DROP TABLE IF EXISTS `Group`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupUser`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupUserRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `FeedBanner`");
      }

      // Runs only after createAllTables on a new file; mCallbacks is null when no callbacks were
      // registered, hence the guard, and they run in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and the callbacks run, since
        // both may issue statements through this database object.
        mDatabase = _db;
        // Sets up the tracking configured in createInvalidationTracker so that later writes to the
        // six tables can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations are applied: it rebuilds the expected shape of each table, compares
      // it with what TableInfo.read finds in the file table by table, and stops at the first
      // mismatch with an IllegalStateException that prints both shapes.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Map capacity equals the column count, 14 for Community; each Column takes name, SQL
        // type, not-null flag and position within the primary key, where 0 means not part of it.
        final HashMap<String, TableInfo.Column> _columnsCommunity = new HashMap<String, TableInfo.Column>(14);
        // id is the only key column, at position 1, matching PRIMARY KEY(`id`) in createAllTables.
        _columnsCommunity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCommunity.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        // The one nullable Community column, matching the missing NOT NULL in its CREATE
        // statement.
        _columnsCommunity.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsCommunity.put("accentColorHex", new TableInfo.Column("accentColorHex", "TEXT", true, 0));
        _columnsCommunity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsCommunity.put("translations", new TableInfo.Column("translations", "TEXT", true, 0));
        _columnsCommunity.put("assets", new TableInfo.Column("assets", "TEXT", true, 0));
        _columnsCommunity.put("termsUpdatedAt", new TableInfo.Column("termsUpdatedAt", "INTEGER", true, 0));
        _columnsCommunity.put("open", new TableInfo.Column("open", "INTEGER", true, 0));
        _columnsCommunity.put("forcedTermsOfService", new TableInfo.Column("forcedTermsOfService", "INTEGER", true, 0));
        _columnsCommunity.put("integrations", new TableInfo.Column("integrations", "TEXT", true, 0));
        _columnsCommunity.put("androidAppId", new TableInfo.Column("androidAppId", "TEXT", true, 0));
        _columnsCommunity.put("socialSharing", new TableInfo.Column("socialSharing", "INTEGER", true, 0));
        _columnsCommunity.put("current", new TableInfo.Column("current", "INTEGER", true, 0));
        // No foreign keys or indices are expected, so a migration that adds either makes the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunity = new TableInfo("Community", _columnsCommunity, _foreignKeysCommunity, _indicesCommunity);
        // Reads the actual columns, foreign keys and indices from the open file; a missing table
        // yields no columns and so cannot match.
        final TableInfo _existingCommunity = TableInfo.read(_db, "Community");
        // Example: if a migration created Community.description as NOT NULL, the read Column has
        // notNull true against false here, equals fails and opening throws.
        if (! _infoCommunity.equals(_existingCommunity)) {
          throw new IllegalStateException("Migration didn't properly handle Community(com.pelbetra.base.models.Community).\n"
                  + " Expected:\n" + _infoCommunity + "\n"
                  + " Found:\n" + _existingCommunity);
        }
        // Group has 16 columns; groupType and membership are nullable INTEGER columns unlike
        // usersCount, subscribed and followBlocked, so a migration must not add NOT NULL to the
        // former or drop it from the latter.
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(16);
        _columnsGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGroup.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGroup.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0));
        _columnsGroup.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsGroup.put("inviteUrl", new TableInfo.Column("inviteUrl", "TEXT", false, 0));
        _columnsGroup.put("integrations", new TableInfo.Column("integrations", "TEXT", false, 0));
        _columnsGroup.put("colorHex", new TableInfo.Column("colorHex", "TEXT", false, 0));
        _columnsGroup.put("groupType", new TableInfo.Column("groupType", "INTEGER", false, 0));
        _columnsGroup.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsGroup.put("art", new TableInfo.Column("art", "TEXT", false, 0));
        _columnsGroup.put("membership", new TableInfo.Column("membership", "INTEGER", false, 0));
        _columnsGroup.put("usersCount", new TableInfo.Column("usersCount", "INTEGER", true, 0));
        _columnsGroup.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0));
        _columnsGroup.put("followId", new TableInfo.Column("followId", "TEXT", false, 0));
        _columnsGroup.put("followBlocked", new TableInfo.Column("followBlocked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup = new TableInfo("Group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        final TableInfo _existingGroup = TableInfo.read(_db, "Group");
        if (! _infoGroup.equals(_existingGroup)) {
          throw new IllegalStateException("Migration didn't properly handle Group(com.pelbetra.base.models.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        // Of the 8 GroupUser columns, visible, me and verified are the only not-null ones besides
        // id.
        final HashMap<String, TableInfo.Column> _columnsGroupUser = new HashMap<String, TableInfo.Column>(8);
        _columnsGroupUser.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGroupUser.put("bio", new TableInfo.Column("bio", "TEXT", false, 0));
        _columnsGroupUser.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        _columnsGroupUser.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0));
        _columnsGroupUser.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsGroupUser.put("me", new TableInfo.Column("me", "INTEGER", true, 0));
        _columnsGroupUser.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0));
        _columnsGroupUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupUser = new TableInfo("GroupUser", _columnsGroupUser, _foreignKeysGroupUser, _indicesGroupUser);
        final TableInfo _existingGroupUser = TableInfo.read(_db, "GroupUser");
        if (! _infoGroupUser.equals(_existingGroupUser)) {
          throw new IllegalStateException("Migration didn't properly handle GroupUser(com.pelbetra.base.models.GroupUser).\n"
                  + " Expected:\n" + _infoGroupUser + "\n"
                  + " Found:\n" + _existingGroupUser);
        }
        // Every GroupUserRecord column except id is nullable, and userId and groupId are plain
        // TEXT with no foreign key to User or Group.
        final HashMap<String, TableInfo.Column> _columnsGroupUserRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupUserRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGroupUserRecord.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsGroupUserRecord.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsGroupUserRecord.put("filter", new TableInfo.Column("filter", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupUserRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupUserRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupUserRecord = new TableInfo("GroupUserRecord", _columnsGroupUserRecord, _foreignKeysGroupUserRecord, _indicesGroupUserRecord);
        final TableInfo _existingGroupUserRecord = TableInfo.read(_db, "GroupUserRecord");
        if (! _infoGroupUserRecord.equals(_existingGroupUserRecord)) {
          throw new IllegalStateException("Migration didn't properly handle GroupUserRecord(com.pelbetra.base.models.GroupUserRecord).\n"
                  + " Expected:\n" + _infoGroupUserRecord + "\n"
                  + " Found:\n" + _existingGroupUserRecord);
        }
        // User is the widest table at 25 columns; createdAt is a nullable INTEGER, while the four
        // count columns and verified, subscribed, followBlocked and current are not null.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(25);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUser.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("biography", new TableInfo.Column("biography", "TEXT", false, 0));
        _columnsUser.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0));
        _columnsUser.put("postsCount", new TableInfo.Column("postsCount", "INTEGER", true, 0));
        _columnsUser.put("followsCount", new TableInfo.Column("followsCount", "INTEGER", true, 0));
        _columnsUser.put("followingsCount", new TableInfo.Column("followingsCount", "INTEGER", true, 0));
        _columnsUser.put("subscribersCount", new TableInfo.Column("subscribersCount", "INTEGER", true, 0));
        _columnsUser.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsUser.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0));
        _columnsUser.put("providerAccounts", new TableInfo.Column("providerAccounts", "TEXT", false, 0));
        _columnsUser.put("blockId", new TableInfo.Column("blockId", "TEXT", false, 0));
        _columnsUser.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0));
        _columnsUser.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        _columnsUser.put("twitter", new TableInfo.Column("twitter", "TEXT", false, 0));
        _columnsUser.put("facebook", new TableInfo.Column("facebook", "TEXT", false, 0));
        _columnsUser.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0));
        _columnsUser.put("inviteUrl", new TableInfo.Column("inviteUrl", "TEXT", false, 0));
        _columnsUser.put("followId", new TableInfo.Column("followId", "TEXT", false, 0));
        _columnsUser.put("followBlocked", new TableInfo.Column("followBlocked", "INTEGER", true, 0));
        _columnsUser.put("termsOfServiceId", new TableInfo.Column("termsOfServiceId", "TEXT", false, 0));
        _columnsUser.put("current", new TableInfo.Column("current", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.pelbetra.base.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Every FeedBanner column is NOT NULL, so a migration that leaves any of its ten columns
        // nullable fails this check.
        final HashMap<String, TableInfo.Column> _columnsFeedBanner = new HashMap<String, TableInfo.Column>(10);
        _columnsFeedBanner.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFeedBanner.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsFeedBanner.put("body", new TableInfo.Column("body", "TEXT", true, 0));
        _columnsFeedBanner.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsFeedBanner.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsFeedBanner.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0));
        _columnsFeedBanner.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsFeedBanner.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
        _columnsFeedBanner.put("dismissible", new TableInfo.Column("dismissible", "INTEGER", true, 0));
        _columnsFeedBanner.put("dismissed", new TableInfo.Column("dismissed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedBanner = new TableInfo("FeedBanner", _columnsFeedBanner, _foreignKeysFeedBanner, _indicesFeedBanner);
        final TableInfo _existingFeedBanner = TableInfo.read(_db, "FeedBanner");
        if (! _infoFeedBanner.equals(_existingFeedBanner)) {
          throw new IllegalStateException("Migration didn't properly handle FeedBanner(com.pelbetra.base.models.FeedBanner).\n"
                  + " Expected:\n" + _infoFeedBanner + "\n"
                  + " Found:\n" + _existingFeedBanner);
        }
      }
    }, "65876a7ab8b457b00b48ff1c7d223437", "8fc00bf8dfec332906bd5aad43ba271b");
    // Context and file name come from the Room configuration; only the callback is supplied here,
    // so all schema work goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration builds the concrete helper, so the SQLite layer can
    // be swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The names must be the same six tables spelled as in the DDL; a table missing here would never
   * notify observers when it changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Community","Group","GroupUser","GroupUserRecord","User","FeedBanner");
  }

  /**
   * Empties all six tables in one transaction, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deletion order is free because no foreign keys link the tables; either every DELETE takes
      // effect or, if one throws, none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Community`");
      _db.execSQL("DELETE FROM `Group`");
      _db.execSQL("DELETE FROM `GroupUser`");
      _db.execSQL("DELETE FROM `GroupUserRecord`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `FeedBanner`");
      // Without this mark, endTransaction in the finally block rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed DELETE, so the transaction is never left open.
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file so VACUUM can reclaim the
      // freed pages; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open, e.g. when clearAllTables is nested inside runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read returns an existing DAO cheaply, only the first
   * callers take the lock, and the second null check inside it stops two threads that both saw
   * null from building two instances.
   */
  public CommunityDao communityDao() {
    if (_communityDao != null) {
      return _communityDao;
    } else {
      synchronized(this) {
        if(_communityDao == null) {
          _communityDao = new CommunityDao_Impl(this);
        }
        return _communityDao;
      }
    }
  }

  /**
   * Same lazy, once-per-database pattern as communityDao, with the DAO built on this database.
   */
  public GroupsDao groupsDao() {
    if (_groupsDao != null) {
      return _groupsDao;
    } else {
      synchronized(this) {
        if(_groupsDao == null) {
          _groupsDao = new GroupsDao_Impl(this);
        }
        return _groupsDao;
      }
    }
  }

  /**
   * Same pattern; the GroupUsersDao instance is shared by all callers of this database object.
   */
  public GroupUsersDao groupUsersDao() {
    if (_groupUsersDao != null) {
      return _groupUsersDao;
    } else {
      synchronized(this) {
        if(_groupUsersDao == null) {
          _groupUsersDao = new GroupUsersDao_Impl(this);
        }
        return _groupUsersDao;
      }
    }
  }

  /**
   * Same pattern for GroupUserRecordDao.
   */
  public GroupUserRecordDao groupUserRecordDao() {
    if (_groupUserRecordDao != null) {
      return _groupUserRecordDao;
    } else {
      synchronized(this) {
        if(_groupUserRecordDao == null) {
          _groupUserRecordDao = new GroupUserRecordDao_Impl(this);
        }
        return _groupUserRecordDao;
      }
    }
  }

  /**
   * Named userDao, unlike the _usersDao field and UsersDao type, because it implements the
   * abstract userDao declared in HoneycommbDatabase.
   */
  public UsersDao userDao() {
    if (_usersDao != null) {
      return _usersDao;
    } else {
      synchronized(this) {
        if(_usersDao == null) {
          _usersDao = new UsersDao_Impl(this);
        }
        return _usersDao;
      }
    }
  }

  /**
   * Same pattern for FeedBannersDao, the last of the six DAOs.
   */
  public FeedBannersDao feedBannersDao() {
    if (_feedBannersDao != null) {
      return _feedBannersDao;
    } else {
      synchronized(this) {
        if(_feedBannersDao == null) {
          _feedBannersDao = new FeedBannersDao_Impl(this);
        }
        return _feedBannersDao;
      }
    }
  }
}
