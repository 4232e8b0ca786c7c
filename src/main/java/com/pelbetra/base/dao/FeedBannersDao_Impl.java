/*
 * Stores FeedBanner rows in SQLite through Room. The constructor builds one statement object for
 * each write: insert, delete by id, full-row update, set-dismissed and partial update. Each write
 * method runs its statement inside a transaction, which commits only if no exception escapes
 * before setTransactionSuccessful. All of them share the one RoomDatabase passed in, and entity
 * fields are bound in the same column order everywhere. Reads come back as a Flowable that
 * re-queries the newest banner each time the FeedBanner table changes.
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

import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements FeedBannersDao on a RoomDatabase.
 */
public class FeedBannersDao_Impl extends FeedBannersDao {
  /**
   * Shared by every adapter and statement below; every transaction in this class begins and ends
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all ten columns in the order named in its INSERT; the update adapter repeats that order,
   * so both paths write the same row shape.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFeedBanner;

  /**
   * Deletes by id alone; the other fields of the passed banner play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFeedBanner;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedBanner;

  /**
   * Reusable compiled statements; each acquire below is paired with a release in a finally block
   * so the cached statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDismissFeedBanner;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedBanner;

  public FeedBannersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedBanner = new EntityInsertionAdapter<FeedBanner>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: if the row clashes with a stored one on a uniqueness constraint, SQLite
        // deletes the old row and writes this one instead of failing.
        return "INSERT OR REPLACE INTO `FeedBanner`(`id`,`title`,`body`,`url`,`icon`,`expiresAt`,`createdAt`,`updatedAt`,`dismissible`,`dismissed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBanner value) {
        // Null text is bound as SQL NULL explicitly; the same check guards every String column
        // below.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        final String _tmp_1;
        // The icon MediaAsset goes in as the String Converters returns for it, and a null result
        // is stored as NULL.
        _tmp_1 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // The three DateTime fields are stored as longs from Converters.longFromDateTime, and
        // getCurrentFeedBanner sorts on the createdAt one.
        stmt.bindLong(6, Converters.longFromDateTime(value.getExpiresAt()));
        stmt.bindLong(7, Converters.longFromDateTime(value.getCreatedAt()));
        stmt.bindLong(8, Converters.longFromDateTime(value.getUpdatedAt()));
        final int _tmp_2;
        // Booleans are written as 1 or 0.
        _tmp_2 = value.isDismissible() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDismissed() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
      }
    };
    this.__deletionAdapterOfFeedBanner = new EntityDeletionOrUpdateAdapter<FeedBanner>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FeedBanner` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBanner value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfFeedBanner = new EntityDeletionOrUpdateAdapter<FeedBanner>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: if the new values clash with another row on a uniqueness constraint, that
        // other row is deleted rather than the update failing.
        return "UPDATE OR REPLACE `FeedBanner` SET `id` = ?,`title` = ?,`body` = ?,`url` = ?,`icon` = ?,`expiresAt` = ?,`createdAt` = ?,`updatedAt` = ?,`dismissible` = ?,`dismissed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBanner value) {
        // The id is bound at 1 as the new SET value and again at 11 for WHERE; both come from the
        // same object, so the row keeps its id.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        stmt.bindLong(6, Converters.longFromDateTime(value.getExpiresAt()));
        stmt.bindLong(7, Converters.longFromDateTime(value.getCreatedAt()));
        stmt.bindLong(8, Converters.longFromDateTime(value.getUpdatedAt()));
        final int _tmp_5;
        _tmp_5 = value.isDismissible() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isDismissed() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        if (value.id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.id);
        }
      }
    };
    this.__preparedStmtOfDismissFeedBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the dismissed flag and leaves every other column as stored.
        final String _query = "UPDATE FeedBanner SET dismissed = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeedBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the full update adapter, dismissed is left out of SET, so updateFeedBanner never
        // clears a dismissal already stored.
        final String _query = "UPDATE FeedBanner SET title = ?, body = ?, url = ?, icon = ?, expiresAt = ?, createdAt = ?, updatedAt = ?, dismissible = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FeedBanner object) {
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, or -1 if the insert failed; if it throws,
      // endTransaction rolls back.
      long _result = __insertionAdapterOfFeedBanner.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FeedBanner> objects) {
    __db.beginTransaction();
    try {
      // One rowid per list element, in list order; the whole batch commits or rolls back together.
      long[] _result = __insertionAdapterOfFeedBanner.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final FeedBanner object) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count of rows deleted; a null or unknown id gives 0, since id = NULL matches nothing.
      _total +=__deletionAdapterOfFeedBanner.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int deleteAll(final Collection<FeedBanner> objects) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and sums the counts; an empty collection
      // gives 0.
      _total +=__deletionAdapterOfFeedBanner.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int update(final FeedBanner object) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // 0 means no stored row had this object's id; update never inserts a missing banner.
      _total +=__updateAdapterOfFeedBanner.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int dismissFeedBanner(final String id) {
    // Acquired outside the try and released in finally after endTransaction, so the statement
    // returns to the cache whether the update commits or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDismissFeedBanner.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, which matches no row, so the call returns 0; a stored id returns the
      // count of rows set.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDismissFeedBanner.release(_stmt);
    }
  }

  @Override
  public int updateFeedBanner(final String id, final String title, final String body, final String url, final MediaAsset icon, final DateTime expiresAt, final DateTime createdAt, final DateTime updatedAt, final boolean dismissible) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedBanner.acquire();
    __db.beginTransaction();
    try {
      // Placeholders follow the SQL text, not the parameter list: title is 1 through dismissible
      // at 8, and id, the first parameter, goes last at 9 for WHERE.
      int _argIndex = 1;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, title);
      }
      _argIndex = 2;
      if (body == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, body);
      }
      _argIndex = 3;
      if (url == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, url);
      }
      _argIndex = 4;
      final String _tmp_icon;
      // Uses the same converter as the adapters, so both write paths store the icon as the same
      // text.
      _tmp_icon = Converters.fromMediaAsset(icon);
      if (_tmp_icon == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp_icon);
      }
      _argIndex = 5;
      _stmt.bindLong(_argIndex, Converters.longFromDateTime(expiresAt));
      _argIndex = 6;
      _stmt.bindLong(_argIndex, Converters.longFromDateTime(createdAt));
      _argIndex = 7;
      _stmt.bindLong(_argIndex, Converters.longFromDateTime(updatedAt));
      _argIndex = 8;
      final int _tmp_dismissible;
      _tmp_dismissible = dismissible ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_dismissible);
      _argIndex = 9;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFeedBanner.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FeedBanner>> getCurrentFeedBanner() {
    // Rows are sorted on the stored createdAt long, highest first, and LIMIT 1 caps the list at
    // one element; an empty table yields an empty list, not null.
    final String _sql = "SELECT * FROM FeedBanner ORDER BY createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs on subscribe and again after each committed change to FeedBanner, so
    // subscribers get a new list after any write above.
    return RxRoom.createFlowable(__db, new String[]{"FeedBanner"}, new Callable<List<FeedBanner>>() {
      @Override
      public List<FeedBanner> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per run, not per row; getColumnIndexOrThrow throws
          // if a column is missing from the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfExpiresAt = _cursor.getColumnIndexOrThrow("expiresAt");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
          final int _cursorIndexOfDismissible = _cursor.getColumnIndexOrThrow("dismissible");
          final int _cursorIndexOfDismissed = _cursor.getColumnIndexOrThrow("dismissed");
          final List<FeedBanner> _result = new ArrayList<FeedBanner>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedBanner _item;
            _item = new FeedBanner();
            // id is a public field assigned directly; the other columns go through setters.
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setBody(_cursor.getString(_cursorIndexOfBody));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            _item.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _item.setExpiresAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfExpiresAt)));
            _item.setCreatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfCreatedAt)));
            _item.setUpdatedAt(Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfUpdatedAt)));
            final boolean _tmp_7;
            // Any nonzero stored value reads as true, e.g. a stored 2 still means dismissible.
            _tmp_7 = _cursor.getInt(_cursorIndexOfDismissible) != 0;
            _item.setDismissible(_tmp_7);
            final boolean _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDismissed) != 0;
            _item.setDismissed(_tmp_8);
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
        // The pooled query is released only when this Callable is finalized, because every
        // re-query reuses _statement.
        _statement.release();
      }
    });
  }
}
