/*
 * Stores, updates, deletes and observes User rows in the SQLite table `User` through Room, with
 * one column for each User field. The constructor builds three statement adapters
 * (insert-or-replace, delete by id, update by id) and one shared statement that clears the current
 * flag. Each write method runs one of these inside its own transaction on the shared RoomDatabase.
 * The read methods return RxJava Flowables that rerun their SELECT whenever the User table
 * changes. They map each cursor row back into a new User, turning integers into booleans and
 * passing settings, images, provider accounts and createdAt through Converters. Writes bind
 * columns by position, while reads look columns up by name.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract UsersDao against one RoomDatabase. The instance keeps the statement
 * adapters as fields, so every call reuses the same compiled SQL instead of preparing it again.
 */
public class UsersDao_Impl extends UsersDao {
  /**
   * Runs every adapter and query. It owns the transactions that each write method opens and is the
   * invalidation source that makes the Flowables rerun.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole User rows with INSERT OR REPLACE, so inserting a User that conflicts with a
   * stored key replaces that row instead of failing. Both insert and insertAll use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Deletes by id only; no other User field takes part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

  /**
   * Rewrites every column of the row whose id matches. It binds 26 arguments: the 25 column
   * values, then the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  /**
   * Compiled once and lent out to clearCurrentUser through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCurrentUser;

  /**
   * Builds all statement holders up front from the given database. None of them runs SQL until a
   * DAO method uses it.
   */
  public UsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the positional indexes used by bind below: 1 is id, 7 is verified,
        // 17 is createdAt and 25 is current. Adding or reordering a column means renumbering every
        // bind call to match, and the number of question marks must stay equal to the number of
        // columns (25 here).
        return "INSERT OR REPLACE INTO `User`(`id`,`email`,`settings`,`username`,`name`,`biography`,`verified`,`postsCount`,`followsCount`,`followingsCount`,`subscribersCount`,`icon`,`coverImage`,`providerAccounts`,`blockId`,`subscribed`,`createdAt`,`twitter`,`facebook`,`instagram`,`inviteUrl`,`followId`,`followBlocked`,`termsOfServiceId`,`current`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // id is read straight from the field rather than through a getter, matching how the
        // reading code assigns it.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        final String _tmp;
        // The settings map is flattened into one text column. Whatever string this returns is
        // exactly what toBooleanMap receives when the row is read back.
        _tmp = Converters.fromBooleanMap(value.getSettings());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getBiography() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBiography());
        }
        final int _tmp_1;
        // Booleans are stored as integers: a verified user binds 1 at position 7 and an unverified
        // one binds 0. The reading code turns any nonzero value back into true.
        _tmp_1 = value.isVerified() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // The four counters at positions 8 through 11 are bound as integers with no NULL branch.
        stmt.bindLong(8, value.getPostsCount());
        stmt.bindLong(9, value.getFollowsCount());
        stmt.bindLong(10, value.getFollowingsCount());
        stmt.bindLong(11, value.getSubscribersCount());
        final String _tmp_2;
        // Icon and cover image share one converter, fromMediaAsset, and both are read back with
        // toMediaAsset, so both columns use the same text format.
        _tmp_2 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromMediaAsset(value.getCoverImage());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        final String _tmp_4;
        // The provider account list goes into a single text column rather than a separate table,
        // so the whole list is replaced each time the row is written.
        _tmp_4 = Converters.fromProviderAccountList(value.getProviderAccounts());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        if (value.getBlockId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBlockId());
        }
        final int _tmp_5;
        _tmp_5 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final Long _tmp_6;
        // createdAt becomes a long through Converters and is bound as an integer at position 17.
        // Reading calls dateTimeFromLong on the same column, so the two converters have to stay
        // inverses of each other for a value to survive a round trip.
        _tmp_6 = Converters.longFromDateTime(value.getCreatedAt());
        stmt.bindLong(17, _tmp_6);
        if (value.getTwitter() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTwitter());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFacebook());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getInstagram());
        }
        if (value.getInviteUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInviteUrl());
        }
        if (value.getFollowId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFollowId());
        }
        final int _tmp_7;
        _tmp_7 = value.isFollowBlocked() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        if (value.getTermsOfServiceId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTermsOfServiceId());
        }
        final int _tmp_8;
        // current is the flag that getCurrentUser filters on. A User saved with isCurrent() true
        // gets 1 here and is then matched by WHERE current = 1.
        _tmp_8 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
      }
    };
    // Deletion adapter; handle and handleMultiple on it return the number of rows removed.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so deleting a User whose other fields are stale still removes the
        // stored row. A User with a null id binds NULL, and because id = NULL is never true in
        // SQL, nothing is deleted.
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // Update adapter shared by update; it never inserts a row that is missing.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a unique constraint on another row,
        // that other row is deleted instead of the update aborting. The WHERE id is bound from the
        // same value as the SET id, so the row keeps its id.
        return "UPDATE OR REPLACE `User` SET `id` = ?,`email` = ?,`settings` = ?,`username` = ?,`name` = ?,`biography` = ?,`verified` = ?,`postsCount` = ?,`followsCount` = ?,`followingsCount` = ?,`subscribersCount` = ?,`icon` = ?,`coverImage` = ?,`providerAccounts` = ?,`blockId` = ?,`subscribed` = ?,`createdAt` = ?,`twitter` = ?,`facebook` = ?,`instagram` = ?,`inviteUrl` = ?,`followId` = ?,`followBlocked` = ?,`termsOfServiceId` = ?,`current` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        final String _tmp;
        _tmp = Converters.fromBooleanMap(value.getSettings());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getBiography() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBiography());
        }
        final int _tmp_1;
        _tmp_1 = value.isVerified() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getPostsCount());
        stmt.bindLong(9, value.getFollowsCount());
        stmt.bindLong(10, value.getFollowingsCount());
        stmt.bindLong(11, value.getSubscribersCount());
        final String _tmp_2;
        _tmp_2 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromMediaAsset(value.getCoverImage());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromProviderAccountList(value.getProviderAccounts());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        if (value.getBlockId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBlockId());
        }
        final int _tmp_5;
        _tmp_5 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final Long _tmp_6;
        _tmp_6 = Converters.longFromDateTime(value.getCreatedAt());
        stmt.bindLong(17, _tmp_6);
        if (value.getTwitter() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTwitter());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFacebook());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getInstagram());
        }
        if (value.getInviteUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInviteUrl());
        }
        if (value.getFollowId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFollowId());
        }
        final int _tmp_7;
        _tmp_7 = value.isFollowBlocked() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        if (value.getTermsOfServiceId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTermsOfServiceId());
        }
        final int _tmp_8;
        _tmp_8 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        // Position 26 is the WHERE argument, so the row to rewrite is chosen by this id alone.
        if (value.id == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.id);
        }
      }
    };
    // Shared statement for clearCurrentUser; it has no parameters, so nothing is bound between
    // acquire and execute.
    this.__preparedStmtOfClearCurrentUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in User gets current = 0, including rows already
        // at 0. The update count therefore equals the number of rows in the table.
        final String _query = "UPDATE User SET current = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final User user) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<User> users) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfUser.insertAndReturnIdsArray(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final User user) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final Collection<User> c) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfUser.handleMultiple(c);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final User user) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearCurrentUser() {
    // The statement is acquired before the transaction begins, and release is the last step of the
    // finally block, so it goes back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentUser.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing only after endTransaction keeps the statement reserved until the transaction
      // that used it has closed.
      __preparedStmtOfClearCurrentUser.release(_stmt);
    }
  }

  @Override
  public Flowable<List<User>> getCurrentUser() {
    final String _sql = "SELECT * FROM User WHERE current = 1";
    // The query takes zero arguments. The acquired RoomSQLiteQuery stays held by the callable and
    // is released only in finalize, so it is not returned to the pool while the Flowable can still
    // rerun it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array ties reruns to writes: an insert, update, delete or clear on User
    // invalidates it and makes the Flowable call the callable again.
    return RxRoom.createFlowable(__db, new String[]{"User"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // The cursor is closed in finally even when a column lookup or a converter throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per run, before the loop.
          // getColumnIndexOrThrow throws if any of the 25 columns is absent, so a schema missing
          // one fails the whole read instead of skipping a field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfBiography = _cursor.getColumnIndexOrThrow("biography");
          final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
          final int _cursorIndexOfPostsCount = _cursor.getColumnIndexOrThrow("postsCount");
          final int _cursorIndexOfFollowsCount = _cursor.getColumnIndexOrThrow("followsCount");
          final int _cursorIndexOfFollowingsCount = _cursor.getColumnIndexOrThrow("followingsCount");
          final int _cursorIndexOfSubscribersCount = _cursor.getColumnIndexOrThrow("subscribersCount");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
          final int _cursorIndexOfProviderAccounts = _cursor.getColumnIndexOrThrow("providerAccounts");
          final int _cursorIndexOfBlockId = _cursor.getColumnIndexOrThrow("blockId");
          final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
          final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
          final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
          final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
          final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
          final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
          final int _cursorIndexOfTermsOfServiceId = _cursor.getColumnIndexOrThrow("termsOfServiceId");
          final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
          // Sized to the row count up front, so adding rows never grows the list.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            // A fresh User per row, filled through setters, with id assigned directly to the
            // field.
            _item = new User();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSettings);
            // The raw settings text goes to toBooleanMap unchanged, so what a NULL column turns
            // into is decided there.
            _item.setSettings(Converters.toBooleanMap(_tmp));
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpBiography;
            _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
            _item.setBiography(_tmpBiography);
            final boolean _tmpVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
            // Any nonzero integer reads as true, so the 1 written by bind maps to true and only 0
            // maps to false.
            _tmpVerified = _tmp_1 != 0;
            _item.setVerified(_tmpVerified);
            final long _tmpPostsCount;
            _tmpPostsCount = _cursor.getLong(_cursorIndexOfPostsCount);
            _item.setPostsCount(_tmpPostsCount);
            final long _tmpFollowsCount;
            _tmpFollowsCount = _cursor.getLong(_cursorIndexOfFollowsCount);
            _item.setFollowsCount(_tmpFollowsCount);
            final long _tmpFollowingsCount;
            _tmpFollowingsCount = _cursor.getLong(_cursorIndexOfFollowingsCount);
            _item.setFollowingsCount(_tmpFollowingsCount);
            final long _tmpSubscribersCount;
            _tmpSubscribersCount = _cursor.getLong(_cursorIndexOfSubscribersCount);
            _item.setSubscribersCount(_tmpSubscribersCount);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(Converters.toMediaAsset(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCoverImage);
            _item.setCoverImage(Converters.toMediaAsset(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProviderAccounts);
            _item.setProviderAccounts(Converters.toProviderAccountList(_tmp_4));
            final String _tmpBlockId;
            _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
            _item.setBlockId(_tmpBlockId);
            final boolean _tmpSubscribed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_5 != 0;
            _item.setSubscribed(_tmpSubscribed);
            final Long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            // createdAt is read as a long and rebuilt with dateTimeFromLong, the reverse of the
            // longFromDateTime step used when binding.
            _item.setCreatedAt(Converters.dateTimeFromLong(_tmp_6));
            final String _tmpTwitter;
            _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            _item.setTwitter(_tmpTwitter);
            final String _tmpFacebook;
            _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            _item.setFacebook(_tmpFacebook);
            final String _tmpInstagram;
            _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            _item.setInstagram(_tmpInstagram);
            final String _tmpInviteUrl;
            _tmpInviteUrl = _cursor.getString(_cursorIndexOfInviteUrl);
            _item.setInviteUrl(_tmpInviteUrl);
            final String _tmpFollowId;
            _tmpFollowId = _cursor.getString(_cursorIndexOfFollowId);
            _item.setFollowId(_tmpFollowId);
            final boolean _tmpFollowBlocked;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFollowBlocked);
            _tmpFollowBlocked = _tmp_7 != 0;
            _item.setFollowBlocked(_tmpFollowBlocked);
            final String _tmpTermsOfServiceId;
            _tmpTermsOfServiceId = _cursor.getString(_cursorIndexOfTermsOfServiceId);
            _item.setTermsOfServiceId(_tmpTermsOfServiceId);
            final boolean _tmpCurrent;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCurrent);
            // Because of the WHERE clause, every User emitted by this query reports isCurrent()
            // true.
            _tmpCurrent = _tmp_8 != 0;
            _item.setCurrent(_tmpCurrent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Freed in finally so the cursor is released after success and after any exception
          // thrown while mapping.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is garbage-collected, not after each run,
        // because the Flowable may run it again on every table change.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<User>> getUserAsList(final String id) {
    final String _sql = "SELECT * FROM User WHERE id = ? LIMIT 1";
    // One placeholder, so the query is acquired with one argument slot. The argument is bound once
    // here, outside the callable, and every rerun reuses that binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Because id = NULL is never true in SQL, a null argument always emits
    // an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createFlowable(__db, new String[]{"User"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // The same row mapping as in getCurrentUser; with LIMIT 1 the loop body runs at most once.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfBiography = _cursor.getColumnIndexOrThrow("biography");
          final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
          final int _cursorIndexOfPostsCount = _cursor.getColumnIndexOrThrow("postsCount");
          final int _cursorIndexOfFollowsCount = _cursor.getColumnIndexOrThrow("followsCount");
          final int _cursorIndexOfFollowingsCount = _cursor.getColumnIndexOrThrow("followingsCount");
          final int _cursorIndexOfSubscribersCount = _cursor.getColumnIndexOrThrow("subscribersCount");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
          final int _cursorIndexOfProviderAccounts = _cursor.getColumnIndexOrThrow("providerAccounts");
          final int _cursorIndexOfBlockId = _cursor.getColumnIndexOrThrow("blockId");
          final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
          final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
          final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
          final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
          final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
          final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
          final int _cursorIndexOfTermsOfServiceId = _cursor.getColumnIndexOrThrow("termsOfServiceId");
          final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
          // Because of LIMIT 1, the capacity here is 0 or 1.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSettings);
            _item.setSettings(Converters.toBooleanMap(_tmp));
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpBiography;
            _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
            _item.setBiography(_tmpBiography);
            final boolean _tmpVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp_1 != 0;
            _item.setVerified(_tmpVerified);
            final long _tmpPostsCount;
            _tmpPostsCount = _cursor.getLong(_cursorIndexOfPostsCount);
            _item.setPostsCount(_tmpPostsCount);
            final long _tmpFollowsCount;
            _tmpFollowsCount = _cursor.getLong(_cursorIndexOfFollowsCount);
            _item.setFollowsCount(_tmpFollowsCount);
            final long _tmpFollowingsCount;
            _tmpFollowingsCount = _cursor.getLong(_cursorIndexOfFollowingsCount);
            _item.setFollowingsCount(_tmpFollowingsCount);
            final long _tmpSubscribersCount;
            _tmpSubscribersCount = _cursor.getLong(_cursorIndexOfSubscribersCount);
            _item.setSubscribersCount(_tmpSubscribersCount);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(Converters.toMediaAsset(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCoverImage);
            _item.setCoverImage(Converters.toMediaAsset(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProviderAccounts);
            _item.setProviderAccounts(Converters.toProviderAccountList(_tmp_4));
            final String _tmpBlockId;
            _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
            _item.setBlockId(_tmpBlockId);
            final boolean _tmpSubscribed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_5 != 0;
            _item.setSubscribed(_tmpSubscribed);
            final Long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(Converters.dateTimeFromLong(_tmp_6));
            final String _tmpTwitter;
            _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            _item.setTwitter(_tmpTwitter);
            final String _tmpFacebook;
            _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            _item.setFacebook(_tmpFacebook);
            final String _tmpInstagram;
            _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            _item.setInstagram(_tmpInstagram);
            final String _tmpInviteUrl;
            _tmpInviteUrl = _cursor.getString(_cursorIndexOfInviteUrl);
            _item.setInviteUrl(_tmpInviteUrl);
            final String _tmpFollowId;
            _tmpFollowId = _cursor.getString(_cursorIndexOfFollowId);
            _item.setFollowId(_tmpFollowId);
            final boolean _tmpFollowBlocked;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFollowBlocked);
            _tmpFollowBlocked = _tmp_7 != 0;
            _item.setFollowBlocked(_tmpFollowBlocked);
            final String _tmpTermsOfServiceId;
            _tmpTermsOfServiceId = _cursor.getString(_cursorIndexOfTermsOfServiceId);
            _item.setTermsOfServiceId(_tmpTermsOfServiceId);
            final boolean _tmpCurrent;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCurrent);
            _tmpCurrent = _tmp_8 != 0;
            _item.setCurrent(_tmpCurrent);
            _result.add(_item);
          }
          // An empty list means no stored row had this id when this run happened. A later insert
          // with that id triggers a new emission that contains it.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the callable is collected, so the bound id stays valid for every rerun
        // until then.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<User>> getUserWithUsernameAsList(final String username) {
    final String _sql = "SELECT * FROM User WHERE username = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL, and username = NULL matches no row, so the emission is an empty
    // list.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    return RxRoom.createFlowable(__db, new String[]{"User"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // The mapping is identical to the two queries above, so a change to the User columns needs
        // the same edit in all three callables and in both bind methods.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfBiography = _cursor.getColumnIndexOrThrow("biography");
          final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
          final int _cursorIndexOfPostsCount = _cursor.getColumnIndexOrThrow("postsCount");
          final int _cursorIndexOfFollowsCount = _cursor.getColumnIndexOrThrow("followsCount");
          final int _cursorIndexOfFollowingsCount = _cursor.getColumnIndexOrThrow("followingsCount");
          final int _cursorIndexOfSubscribersCount = _cursor.getColumnIndexOrThrow("subscribersCount");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
          final int _cursorIndexOfProviderAccounts = _cursor.getColumnIndexOrThrow("providerAccounts");
          final int _cursorIndexOfBlockId = _cursor.getColumnIndexOrThrow("blockId");
          final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfTwitter = _cursor.getColumnIndexOrThrow("twitter");
          final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
          final int _cursorIndexOfInstagram = _cursor.getColumnIndexOrThrow("instagram");
          final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
          final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
          final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
          final int _cursorIndexOfTermsOfServiceId = _cursor.getColumnIndexOrThrow("termsOfServiceId");
          final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
          // Because of LIMIT 1, this list holds zero or one User.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSettings);
            _item.setSettings(Converters.toBooleanMap(_tmp));
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpBiography;
            _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
            _item.setBiography(_tmpBiography);
            final boolean _tmpVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp_1 != 0;
            _item.setVerified(_tmpVerified);
            final long _tmpPostsCount;
            _tmpPostsCount = _cursor.getLong(_cursorIndexOfPostsCount);
            _item.setPostsCount(_tmpPostsCount);
            final long _tmpFollowsCount;
            _tmpFollowsCount = _cursor.getLong(_cursorIndexOfFollowsCount);
            _item.setFollowsCount(_tmpFollowsCount);
            final long _tmpFollowingsCount;
            _tmpFollowingsCount = _cursor.getLong(_cursorIndexOfFollowingsCount);
            _item.setFollowingsCount(_tmpFollowingsCount);
            final long _tmpSubscribersCount;
            _tmpSubscribersCount = _cursor.getLong(_cursorIndexOfSubscribersCount);
            _item.setSubscribersCount(_tmpSubscribersCount);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(Converters.toMediaAsset(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCoverImage);
            _item.setCoverImage(Converters.toMediaAsset(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProviderAccounts);
            _item.setProviderAccounts(Converters.toProviderAccountList(_tmp_4));
            final String _tmpBlockId;
            _tmpBlockId = _cursor.getString(_cursorIndexOfBlockId);
            _item.setBlockId(_tmpBlockId);
            final boolean _tmpSubscribed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_5 != 0;
            _item.setSubscribed(_tmpSubscribed);
            final Long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(Converters.dateTimeFromLong(_tmp_6));
            final String _tmpTwitter;
            _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            _item.setTwitter(_tmpTwitter);
            final String _tmpFacebook;
            _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            _item.setFacebook(_tmpFacebook);
            final String _tmpInstagram;
            _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            _item.setInstagram(_tmpInstagram);
            final String _tmpInviteUrl;
            _tmpInviteUrl = _cursor.getString(_cursorIndexOfInviteUrl);
            _item.setInviteUrl(_tmpInviteUrl);
            final String _tmpFollowId;
            _tmpFollowId = _cursor.getString(_cursorIndexOfFollowId);
            _item.setFollowId(_tmpFollowId);
            final boolean _tmpFollowBlocked;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFollowBlocked);
            _tmpFollowBlocked = _tmp_7 != 0;
            _item.setFollowBlocked(_tmpFollowBlocked);
            final String _tmpTermsOfServiceId;
            _tmpTermsOfServiceId = _cursor.getString(_cursorIndexOfTermsOfServiceId);
            _item.setTermsOfServiceId(_tmpTermsOfServiceId);
            final boolean _tmpCurrent;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCurrent);
            _tmpCurrent = _tmp_8 != 0;
            // As in the other queries, 0 reads as false and any other value as true.
            _item.setCurrent(_tmpCurrent);
            _result.add(_item);
          }
          // Each emission is a new list of new User objects, so changing one does not touch
          // earlier emissions or the stored row.
          return _result;
        } finally {
          // Closed in finally, so a converter exception on this row still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Held until collection for the same reason as in the other two queries: the Flowable may
        // rerun the bound statement after any change to User.
        _statement.release();
      }
    });
  }
}
