/*
 * Stores and reads Community rows through a Room database for the community DAO. Each write wraps
 * its adapter or statement in its own transaction, and each read runs the same one-row query for
 * rows flagged current and maps the cursor columns back onto a new Community. Values that are not
 * plain strings or flags pass through Converters both ways, and booleans are kept as 0 or 1
 * integers. The clear statement is built once and lent out by acquire and release, while each read
 * method acquires its own RoomSQLiteQuery, which it gives back only when its callable is
 * finalized. Reads are deferred, so no query runs until the returned Rx source is subscribed.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public class CommunityDao_Impl extends CommunityDao {
  /**
   * Database that every statement and query runs against; its beginTransaction and endTransaction
   * calls bracket every write below.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a Community whose id already exists replaces that row
   * instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCommunity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCommunity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCommunity;

  /**
   * Shared delete statement for current rows; it must be taken with acquire and handed back with
   * release around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOf_clearCachedCommunities;

  public CommunityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunity = new EntityInsertionAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 14 in bind below, so adding or moving
        // a column means changing this list and every index together.
        return "INSERT OR REPLACE INTO `Community`(`id`,`name`,`description`,`accentColorHex`,`icon`,`translations`,`assets`,`termsUpdatedAt`,`open`,`forcedTermsOfService`,`integrations`,`androidAppId`,`socialSharing`,`current`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        // The id is read as a field and the rest through getters; each null is bound as SQL NULL,
        // because bindString does not accept null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getAccentColorHex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccentColorHex());
        }
        final String _tmp_2;
        // The icon is stored as the string Converters gives for it, and a null result is stored as
        // NULL.
        _tmp_2 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromTranslations(value.getTranslations());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromAssets(value.getAssets());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        // Bound with bindLong and no null check, so the stored value is exactly what
        // longFromDateTime returns for the field.
        stmt.bindLong(8, Converters.longFromDateTime(value.getTermsUpdatedAt()));
        final int _tmp_6;
        // Flags are written as 1 for true and 0 for false; the reads treat any nonzero value as
        // true.
        _tmp_6 = value.isOpen() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.hasForcedTermsOfService() ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        final String _tmp_8;
        _tmp_8 = Converters.fromStringMap(value.getIntegrations());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_8);
        }
        if (value.getAndroidAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAndroidAppId());
        }
        final int _tmp_9;
        _tmp_9 = value.getSocialSharing() ? 1 : 0;
        stmt.bindLong(13, _tmp_9);
        final int _tmp_10;
        // The current flag is part of the row, so the setCurrent(true) call made before insert is
        // what makes a row show up in the current-community queries.
        _tmp_10 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(14, _tmp_10);
      }
    };
    this.__deletionAdapterOfCommunity = new EntityDeletionOrUpdateAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the passed Community have no effect on which
        // row goes.
        return "DELETE FROM `Community` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfCommunity = new EntityDeletionOrUpdateAdapter<Community>(__db) {
      @Override
      public String createQuery() {
        // Sets all 14 columns, id included, and matches on a 15th placeholder; the same id is
        // bound at 1 and at 15, so a row keeps its id and only its other columns change.
        return "UPDATE OR REPLACE `Community` SET `id` = ?,`name` = ?,`description` = ?,`accentColorHex` = ?,`icon` = ?,`translations` = ?,`assets` = ?,`termsUpdatedAt` = ?,`open` = ?,`forcedTermsOfService` = ?,`integrations` = ?,`androidAppId` = ?,`socialSharing` = ?,`current` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Community value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getAccentColorHex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccentColorHex());
        }
        final String _tmp_11;
        _tmp_11 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_11 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = Converters.fromTranslations(value.getTranslations());
        if (_tmp_12 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = Converters.fromAssets(value.getAssets());
        if (_tmp_13 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_13);
        }
        stmt.bindLong(8, Converters.longFromDateTime(value.getTermsUpdatedAt()));
        final int _tmp_15;
        _tmp_15 = value.isOpen() ? 1 : 0;
        stmt.bindLong(9, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.hasForcedTermsOfService() ? 1 : 0;
        stmt.bindLong(10, _tmp_16);
        final String _tmp_17;
        _tmp_17 = Converters.fromStringMap(value.getIntegrations());
        if (_tmp_17 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_17);
        }
        if (value.getAndroidAppId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAndroidAppId());
        }
        final int _tmp_18;
        _tmp_18 = value.getSocialSharing() ? 1 : 0;
        stmt.bindLong(13, _tmp_18);
        final int _tmp_19;
        _tmp_19 = value.isCurrent() ? 1 : 0;
        stmt.bindLong(14, _tmp_19);
        // Index 15 is the WHERE id placeholder, one past the 14 SET columns.
        if (value.id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.id);
        }
      }
    };
    this.__preparedStmtOf_clearCachedCommunities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row flagged current, not just one, so after it runs the current-community
        // reads find nothing until a row with current set is inserted.
        String _query = "DELETE FROM Community WHERE current = 1";
        return _query;
      }
    };
  }

  @Override
  public long insert(Community user) {
    // setTransactionSuccessful is reached only if the adapter does not throw, and endTransaction
    // in finally then commits or rolls back; the other writes follow the same pattern.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the stored row, not the Community's string id.
      long _result = __insertionAdapterOfCommunity.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(List<Community> users) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so one failure rolls back the whole list; the returned ids
      // follow the list's order.
      long[] _result = __insertionAdapterOfCommunity.insertAndReturnIdsArray(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Community user) {
    // Counts the rows deleted; it stays 0 when no row has the given id.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCommunity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int deleteAll(Collection<Community> users) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows removed for each Community in the collection, so for three
      // communities of which only two are stored the result is 2.
      _total +=__deletionAdapterOfCommunity.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int update(Community user) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no stored row has this Community's id.
      _total +=__updateAdapterOfCommunity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  void _clearCachedCommunities() {
    // Taken before the transaction begins and released in finally, so the shared statement can be
    // used again even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOf_clearCachedCommunities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOf_clearCachedCommunities.release(_stmt);
    }
  }

  @Override
  public Single<Community> getCurrentCommunity() {
    final String _sql = "SELECT * FROM Community WHERE current = 1 LIMIT 1";
    // The query has no arguments; it is acquired when getCurrentCommunity is called rather than on
    // subscribe, and every subscription reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable defers the query until subscription, and each new subscriber runs it again.
    return Single.fromCallable(new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so the order SELECT * gives does not matter, while a column
          // missing from the table makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfAccentColorHex = _cursor.getColumnIndexOrThrow("accentColorHex");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfTranslations = _cursor.getColumnIndexOrThrow("translations");
          final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
          final int _cursorIndexOfTermsUpdatedAt = _cursor.getColumnIndexOrThrow("termsUpdatedAt");
          final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
          final int _cursorIndexOfForcedTermsOfService = _cursor.getColumnIndexOrThrow("forcedTermsOfService");
          final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
          final int _cursorIndexOfAndroidAppId = _cursor.getColumnIndexOrThrow("androidAppId");
          final int _cursorIndexOfSocialSharing = _cursor.getColumnIndexOrThrow("socialSharing");
          final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
          final Community _result;
          // LIMIT 1 caps the cursor at one row; if several rows are flagged current, the query
          // does not say which of them comes back.
          if(_cursor.moveToFirst()) {
            _result = new Community();
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            final MediaAsset _tmp_20;
            _tmp_20 = Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon));
            _result.setIcon(_tmp_20);
            _result.setTranslations(Converters.toTranslations(_cursor.getString(_cursorIndexOfTranslations)));
            _result.setAssets(Converters.toAssets(_cursor.getString(_cursorIndexOfAssets)));
            final DateTime _tmp_23;
            // getLong yields 0 for a NULL column, so the converter receives 0 in that case.
            _tmp_23 = Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt));
            _result.setTermsUpdatedAt(_tmp_23);
            final boolean _tmp_24;
            // Stored flags become true for any nonzero value, matching the 1 or 0 the adapters
            // write.
            _tmp_24 = _cursor.getInt(_cursorIndexOfOpen) != 0;
            _result.setOpen(_tmp_24);
            final boolean _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfForcedTermsOfService) != 0;
            _result.setForcedTermsOfService(_tmp_25);
            final Map<String, String> _tmp_26;
            _tmp_26 = Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations));
            _result.setIntegrations(_tmp_26);
            _result.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            final boolean _tmp_27;
            _tmp_27 = _cursor.getInt(_cursorIndexOfSocialSharing) != 0;
            _result.setSocialSharing(_tmp_27);
            final boolean _tmp_28;
            _tmp_28 = _cursor.getInt(_cursorIndexOfCurrent) != 0;
            _result.setCurrent(_tmp_28);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so no current row becomes an EmptyResultSetException that
          // subscribers get through onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed whether mapping finished or threw.
          _cursor.close();
        }
      }

      // The query is released only when this callable is finalized, not after each run, because
      // later subscriptions run the same statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Community> getCurerntCommunityMaybe() {
    final String _sql = "SELECT * FROM Community WHERE current = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With no current row the callable returns null, and Maybe.fromCallable then completes empty
    // instead of signalling an error as the Single does.
    return Maybe.fromCallable(new Callable<Community>() {
      @Override
      public Community call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfAccentColorHex = _cursor.getColumnIndexOrThrow("accentColorHex");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfTranslations = _cursor.getColumnIndexOrThrow("translations");
          final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
          final int _cursorIndexOfTermsUpdatedAt = _cursor.getColumnIndexOrThrow("termsUpdatedAt");
          final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
          final int _cursorIndexOfForcedTermsOfService = _cursor.getColumnIndexOrThrow("forcedTermsOfService");
          final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
          final int _cursorIndexOfAndroidAppId = _cursor.getColumnIndexOrThrow("androidAppId");
          final int _cursorIndexOfSocialSharing = _cursor.getColumnIndexOrThrow("socialSharing");
          final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
          final Community _result;
          if(_cursor.moveToFirst()) {
            _result = new Community();
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            final MediaAsset _tmp_29;
            _tmp_29 = Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon));
            _result.setIcon(_tmp_29);
            _result.setTranslations(Converters.toTranslations(_cursor.getString(_cursorIndexOfTranslations)));
            _result.setAssets(Converters.toAssets(_cursor.getString(_cursorIndexOfAssets)));
            final DateTime _tmp_32;
            _tmp_32 = Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt));
            _result.setTermsUpdatedAt(_tmp_32);
            final boolean _tmp_33;
            _tmp_33 = _cursor.getInt(_cursorIndexOfOpen) != 0;
            _result.setOpen(_tmp_33);
            final boolean _tmp_34;
            _tmp_34 = _cursor.getInt(_cursorIndexOfForcedTermsOfService) != 0;
            _result.setForcedTermsOfService(_tmp_34);
            final Map<String, String> _tmp_35;
            _tmp_35 = Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations));
            _result.setIntegrations(_tmp_35);
            _result.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            final boolean _tmp_36;
            _tmp_36 = _cursor.getInt(_cursorIndexOfSocialSharing) != 0;
            _result.setSocialSharing(_tmp_36);
            final boolean _tmp_37;
            _tmp_37 = _cursor.getInt(_cursorIndexOfCurrent) != 0;
            _result.setCurrent(_tmp_37);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Community>> getCurrentCommunityAsList() {
    final String _sql = "SELECT * FROM Community WHERE current = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs the callable on subscription and again whenever a write through this database
    // changes the Community table, emitting a new list each time.
    return RxRoom.createFlowable(__db, new String[]{"Community"}, new Callable<List<Community>>() {
      @Override
      public List<Community> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfAccentColorHex = _cursor.getColumnIndexOrThrow("accentColorHex");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfTranslations = _cursor.getColumnIndexOrThrow("translations");
          final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
          final int _cursorIndexOfTermsUpdatedAt = _cursor.getColumnIndexOrThrow("termsUpdatedAt");
          final int _cursorIndexOfOpen = _cursor.getColumnIndexOrThrow("open");
          final int _cursorIndexOfForcedTermsOfService = _cursor.getColumnIndexOrThrow("forcedTermsOfService");
          final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
          final int _cursorIndexOfAndroidAppId = _cursor.getColumnIndexOrThrow("androidAppId");
          final int _cursorIndexOfSocialSharing = _cursor.getColumnIndexOrThrow("socialSharing");
          final int _cursorIndexOfCurrent = _cursor.getColumnIndexOrThrow("current");
          // Sized from the row count, which LIMIT 1 keeps at 0 or 1; with no current row
          // subscribers get an empty list, not an error.
          final List<Community> _result = new ArrayList<Community>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every returned row, here
          // at most one.
          while(_cursor.moveToNext()) {
            final Community _item;
            _item = new Community();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setAccentColorHex(_cursor.getString(_cursorIndexOfAccentColorHex));
            final MediaAsset _tmp_38;
            _tmp_38 = Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon));
            _item.setIcon(_tmp_38);
            _item.setTranslations(Converters.toTranslations(_cursor.getString(_cursorIndexOfTranslations)));
            _item.setAssets(Converters.toAssets(_cursor.getString(_cursorIndexOfAssets)));
            final DateTime _tmp_41;
            _tmp_41 = Converters.dateTimeFromLong(_cursor.getLong(_cursorIndexOfTermsUpdatedAt));
            _item.setTermsUpdatedAt(_tmp_41);
            final boolean _tmp_42;
            _tmp_42 = _cursor.getInt(_cursorIndexOfOpen) != 0;
            _item.setOpen(_tmp_42);
            final boolean _tmp_43;
            _tmp_43 = _cursor.getInt(_cursorIndexOfForcedTermsOfService) != 0;
            _item.setForcedTermsOfService(_tmp_43);
            final Map<String, String> _tmp_44;
            _tmp_44 = Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations));
            _item.setIntegrations(_tmp_44);
            _item.setAndroidAppId(_cursor.getString(_cursorIndexOfAndroidAppId));
            final boolean _tmp_45;
            _tmp_45 = _cursor.getInt(_cursorIndexOfSocialSharing) != 0;
            _item.setSocialSharing(_tmp_45);
            final boolean _tmp_46;
            _tmp_46 = _cursor.getInt(_cursorIndexOfCurrent) != 0;
            _item.setCurrent(_tmp_46);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
