/*
 * Stores GroupUserRecord rows through Room on one shared RoomDatabase. The constructor prepares
 * statements for insert, delete by id, full update and delete by group and user. Each write method
 * runs its statement inside its own transaction, which rolls back if the call throws. Every column
 * holds text, and a null value is bound as SQL NULL. listRecordsForUser binds the user and filter
 * once and returns a Flowable that re-runs that same query whenever the GroupUserRecord table
 * changes.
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

import com.pelbetra.base.models.GroupUserRecord;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GroupUserRecordDao on a RoomDatabase. Rows are read back through the three-argument
 * constructor, and the stored id is set afterwards.
 */
public class GroupUserRecordDao_Impl extends GroupUserRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGroupUserRecord;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupUserRecord;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroupUserRecord;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public GroupUserRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupUserRecord = new EntityInsertionAdapter<GroupUserRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row clashing on a uniqueness constraint is deleted and this one written in
        // its place, so re-inserting a stored record overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `GroupUserRecord`(`id`,`userId`,`groupId`,`filter`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUserRecord value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getFilter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilter());
        }
      }
    };
    this.__deletionAdapterOfGroupUserRecord = new EntityDeletionOrUpdateAdapter<GroupUserRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; userId, groupId and filter of the passed record play no part.
        return "DELETE FROM `GroupUserRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUserRecord value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfGroupUserRecord = new EntityDeletionOrUpdateAdapter<GroupUserRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `GroupUserRecord` SET `id` = ?,`userId` = ?,`groupId` = ?,`filter` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUserRecord value) {
        // The id is bound at 1 for SET and again at 5 for WHERE, so the row is found and rewritten
        // under the same id.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupId());
        }
        if (value.getFilter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilter());
        }
        if (value.id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.id);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for the pair, whatever its filter or id, so several rows can go in one
        // call.
        final String _query = "DELETE FROM GroupUserRecord WHERE groupId = ? AND userId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GroupUserRecord object) {
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, or -1 if the insert failed.
      long _result = __insertionAdapterOfGroupUserRecord.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<GroupUserRecord> objects) {
    __db.beginTransaction();
    try {
      // One rowid per element in list order; a single transaction covers the whole batch.
      long[] _result = __insertionAdapterOfGroupUserRecord.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final GroupUserRecord object) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count of rows deleted; a record whose id is null or not stored gives 0.
      _total +=__deletionAdapterOfGroupUserRecord.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int deleteAll(final Collection<GroupUserRecord> objects) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The sum of the per-record counts; an empty collection gives 0.
      _total +=__deletionAdapterOfGroupUserRecord.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int update(final GroupUserRecord object) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // 0 means no row had this id; update never inserts a missing record.
      _total +=__updateAdapterOfGroupUserRecord.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int delete(final String groupId, final String userId) {
    // Acquired outside the try and released in finally after endTransaction, so the statement goes
    // back to the cache even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Binding follows the WHERE clause, with groupId at 1 and userId at 2; a null for either
      // matches no row and the call returns 0.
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
      // The number of rows removed, e.g. 3 when three rows share that group and user under
      // different filters.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flowable<List<GroupUserRecord>> listRecordsForUser(final String userId, final String filter) {
    final String _sql = "SELECT * FROM GroupUserRecord WHERE userId = ? AND filter = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both arguments are bound once here, before the Flowable is built, so every re-query uses the
    // same userId and filter.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Runs on subscribe and after each committed change to GroupUserRecord, each time emitting a
    // fresh list, which may be empty.
    return RxRoom.createFlowable(__db, new String[]{"GroupUserRecord"}, new Callable<List<GroupUserRecord>>() {
      @Override
      public List<GroupUserRecord> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per run; getColumnIndexOrThrow throws if a column
          // is missing.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfFilter = _cursor.getColumnIndexOrThrow("filter");
          final List<GroupUserRecord> _result = new ArrayList<GroupUserRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupUserRecord _item;
            // The constructor takes (groupId, userId, filter), which differs from the column order
            // id, userId, groupId, filter, so the first two locals must not be swapped.
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpFilter;
            _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
            _item = new GroupUserRecord(_tmpGroupId, _tmpUserId, _tmpFilter);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if reading a row throws, before the error reaches the subscriber.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is finalized, because each re-query
        // needs its bound arguments.
        _statement.release();
      }
    });
  }
}
