/*
 * Stores GroupUser rows through Room on one shared RoomDatabase. The constructor prepares insert,
 * delete-by-id and full-update adapters, plus a shared statement that deletes by group and user.
 * Each write method runs in its own transaction, which commits only if it returns normally. The
 * user object is written as the String from Converters.fromUser and read back through
 * Converters.toUser. getMyGroupUser returns a Flowable that re-reads the caller's own row for a
 * group each time the GroupUser table changes.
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

import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GroupUsersDao on a RoomDatabase. Only the user's id is stored (Converters.fromUser), so
 * a read GroupUser holds a User with just that id.
 */
public class GroupUsersDao_Impl extends GroupUsersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGroupUser;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupUser;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroupUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupUser;

  public GroupUsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupUser = new EntityInsertionAdapter<GroupUser>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a clash on a uniqueness constraint deletes the stored row and writes this
        // one, so re-inserting a member overwrites it.
        return "INSERT OR REPLACE INTO `GroupUser`(`id`,`bio`,`user`,`visible`,`groupId`,`me`,`verified`,`name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUser value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getBio() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBio());
        }
        final String _tmp_1;
        // The User goes in as the String fromUser returns, and a null result as NULL;
        // deleteGroupUser compares its userId against this same column.
        _tmp_1 = Converters.fromUser(value.getUser());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final int _tmp_2;
        // visible, me and verified are written as 1 or 0.
        _tmp_2 = value.isVisible() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        final int _tmp_3;
        _tmp_3 = value.isMe() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isVerified() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
      }
    };
    this.__deletionAdapterOfGroupUser = new EntityDeletionOrUpdateAdapter<GroupUser>(__db) {
      @Override
      public String createQuery() {
        // Only the id matters; the group and user fields of the passed object are ignored.
        return "DELETE FROM `GroupUser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUser value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfGroupUser = new EntityDeletionOrUpdateAdapter<GroupUser>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `GroupUser` SET `id` = ?,`bio` = ?,`user` = ?,`visible` = ?,`groupId` = ?,`me` = ?,`verified` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUser value) {
        // The id is bound at 1 for SET and again at 9 for WHERE, keeping the row under its own id.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getBio() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBio());
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromUser(value.getUser());
        if (_tmp_5 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.isVisible() ? 1 : 0;
        stmt.bindLong(4, _tmp_6);
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        final int _tmp_7;
        _tmp_7 = value.isMe() ? 1 : 0;
        stmt.bindLong(6, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isVerified() ? 1 : 0;
        stmt.bindLong(7, _tmp_8);
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteGroupUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the user column's stored text, so the caller's userId must equal what
        // fromUser wrote for the row to be removed.
        final String _query = "DELETE FROM GroupUser WHERE groupId = ? AND user = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GroupUser object) {
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, or -1 if the insert failed.
      long _result = __insertionAdapterOfGroupUser.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<GroupUser> objects) {
    __db.beginTransaction();
    try {
      // One rowid per element in list order; the whole batch commits or rolls back together.
      long[] _result = __insertionAdapterOfGroupUser.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final GroupUser object) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count of rows deleted; a null or unknown id gives 0.
      _total +=__deletionAdapterOfGroupUser.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int deleteAll(final Collection<GroupUser> objects) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The sum of the per-object counts; an empty collection gives 0.
      _total +=__deletionAdapterOfGroupUser.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int update(final GroupUser object) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // 0 means no row had this id; update never inserts a missing member.
      _total +=__updateAdapterOfGroupUser.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int deleteGroupUser(final String groupId, final String userId) {
    // Acquired outside the try and released in finally after endTransaction, so the statement
    // returns to the cache even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupUser.acquire();
    __db.beginTransaction();
    try {
      // groupId binds to 1 and userId to 2, matching the SQL; a null for either matches nothing
      // and gives 0.
      int _argIndex = 1;
      if (groupId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, groupId);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // The number of rows removed, which can exceed 1 if the group holds several rows with that
      // user text.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupUser.release(_stmt);
    }
  }

  @Override
  public Flowable<List<GroupUser>> getMyGroupUser(final String groupId) {
    // LIMIT 1 caps the list at one row, or gives an empty list if no row in the group has me = 1;
    // with no ORDER BY, which row comes back when several qualify is left to SQLite.
    final String _sql = "SELECT * FROM GroupUser WHERE groupId = ? AND me = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // groupId is bound once here and reused on every re-query.
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Runs on subscribe and again after each committed change to GroupUser, emitting a fresh list
    // each time.
    return RxRoom.createFlowable(__db, new String[]{"GroupUser"}, new Callable<List<GroupUser>>() {
      @Override
      public List<GroupUser> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per run; getColumnIndexOrThrow throws if a column
          // is missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBio = _cursor.getColumnIndexOrThrow("bio");
          final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
          final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("visible");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfMe = _cursor.getColumnIndexOrThrow("me");
          final int _cursorIndexOfVerified = _cursor.getColumnIndexOrThrow("verified");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<GroupUser> _result = new ArrayList<GroupUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupUser _item;
            _item = new GroupUser();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setBio(_cursor.getString(_cursorIndexOfBio));
            // toUser rebuilds the User from the stored String; a NULL column hands it null.
            _item.setUser(Converters.toUser(_cursor.getString(_cursorIndexOfUser)));
            final boolean _tmp_9;
            // Any nonzero value reads as true, e.g. a stored 1 in me marks the caller's own row.
            _tmp_9 = _cursor.getInt(_cursorIndexOfVisible) != 0;
            _item.setVisible(_tmp_9);
            _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
            final boolean _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMe) != 0;
            _item.setMe(_tmp_10);
            final boolean _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfVerified) != 0;
            _item.setVerified(_tmp_11);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if a converter throws, before the error reaches the subscriber.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is finalized, because each re-query
        // reuses the bound groupId.
        _statement.release();
      }
    });
  }
}
