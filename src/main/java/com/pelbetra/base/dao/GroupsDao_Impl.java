/*
 * Maps Group objects to rows of the Group table and back. The constructor builds three statement
 * adapters once, and the write methods reuse them: insert, delete and update. Writes bind sixteen
 * values whose positions follow the column list in the INSERT and UPDATE strings. Reads look
 * columns up by name and rebuild each Group with the same Converters calls in reverse.
 * integrations, icon and art are stored as strings, groupType and membership as ints, and the two
 * flags as 1 or 0.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.room.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GroupsDao on a RoomDatabase. The table name is quoted in every statement, as GROUP is an
 * SQL keyword. Each write runs in its own transaction, and each read is a Flowable that re-queries
 * whenever the Group table changes.
 */
public class GroupsDao_Impl extends GroupsDao {
  /**
   * Database shared by all three adapters and all three queries; each write opens and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means inserting a Group whose id already has a row replaces that row instead
   * of failing with a constraint error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroup;

  /**
   * Deletes by id alone; every other field of the Group passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroup;

  /**
   * Writes all sixteen columns of the row matched by id; used by update, and so by
   * GroupsDao.upsert.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroup;

  public GroupsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind positions 1 to 16 must stay in the same order as the column list in createQuery, or
    // values land in the wrong columns.
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Group`(`id`,`slug`,`name`,`shortName`,`description`,`inviteUrl`,`integrations`,`colorHex`,`groupType`,`icon`,`art`,`membership`,`usersCount`,`subscribed`,`followId`,`followBlocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // Each nullable string is checked first because bindString does not accept null, so a
        // missing value is stored as SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getInviteUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInviteUrl());
        }
        // The integrations map is turned into a single string through Converters; a null result is
        // stored as NULL.
        final String _tmp_1;
        _tmp_1 = Converters.fromStringMap(value.getIntegrations());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getColorHex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColorHex());
        }
        // The converter returns a primitive int, so this column has no NULL case and is always
        // bound.
        final int _tmp_2;
        _tmp_2 = Converters.fromGroupType(value.getGroupType());
        stmt.bindLong(9, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.fromMediaAsset(value.getArt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = Converters.fromGroupJoinRequestState(value.getMembership());
        stmt.bindLong(12, _tmp_5);
        // usersCount is widened to long for bindLong; any int fits without loss.
        stmt.bindLong(13, value.getUsersCount());
        final int _tmp_6;
        // SQLite has no boolean type, so subscribed is stored as 1 for true and 0 for false.
        _tmp_6 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        if (value.getFollowId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFollowId());
        }
        final int _tmp_7;
        _tmp_7 = value.getFollowBlocked() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
      }
    };
    // Shares the adapter type with the update below; here only parameter 1, the id, is bound.
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Group` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // The UPDATE sets every column, including id itself, and then selects the row with WHERE id =
    // ?, so it takes seventeen parameters. OR REPLACE makes a unique-constraint clash delete the
    // clashing row instead of aborting the statement.
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Group` SET `id` = ?,`slug` = ?,`name` = ?,`shortName` = ?,`description` = ?,`inviteUrl` = ?,`integrations` = ?,`colorHex` = ?,`groupType` = ?,`icon` = ?,`art` = ?,`membership` = ?,`usersCount` = ?,`subscribed` = ?,`followId` = ?,`followBlocked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getInviteUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInviteUrl());
        }
        final String _tmp_8;
        _tmp_8 = Converters.fromStringMap(value.getIntegrations());
        if (_tmp_8 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_8);
        }
        if (value.getColorHex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColorHex());
        }
        final int _tmp_9;
        _tmp_9 = Converters.fromGroupType(value.getGroupType());
        stmt.bindLong(9, _tmp_9);
        final String _tmp_10;
        _tmp_10 = Converters.fromMediaAsset(value.getIcon());
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = Converters.fromMediaAsset(value.getArt());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = Converters.fromGroupJoinRequestState(value.getMembership());
        stmt.bindLong(12, _tmp_12);
        stmt.bindLong(13, value.getUsersCount());
        final int _tmp_13;
        _tmp_13 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(14, _tmp_13);
        if (value.getFollowId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFollowId());
        }
        final int _tmp_14;
        _tmp_14 = value.getFollowBlocked() ? 1 : 0;
        stmt.bindLong(16, _tmp_14);
        // Parameter 17 is the WHERE id, bound after the sixteen SET values. It is the same
        // value.id as parameter 1, so the matched row keeps its id.
        if (value.id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.id);
        }
      }
    };
  }

  /**
   * Returns the row id from insertAndReturnId. If the adapter throws, endTransaction in the
   * finally block runs without setTransactionSuccessful, so the insert is rolled back.
   */
  @Override
  public long insert(final Group object) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroup.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so a failure on any element rolls back all of
   * them. The array holds one row id per input, in list order.
   */
  @Override
  public long[] insertAll(final List<Group> objects) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfGroup.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has the Group's id.
   */
  @Override
  public int delete(final Group object) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfGroup.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * Deletes every Group in one transaction and returns the sum of rows removed across them. For
   * example, three groups of which two are stored gives 2.
   */
  @Override
  public int deleteAll(final Collection<Group> objects) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfGroup.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has the id. GroupsDao.upsert relies
   * on that 0 to fall back to insert.
   */
  @Override
  public int update(final Group object) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfGroup.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * The statement is acquired and bound once, here, and the Flowable reruns the same bound
   * statement each time the Group table changes. Because of LIMIT 1 the list holds zero or one
   * Group.
   */
  @Override
  public Flowable<List<Group>> getGroup(final String id) {
    final String _sql = "SELECT * FROM `Group` WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so the list is then empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createFlowable(__db, new String[]{"Group"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        // The cursor is closed in finally, so a conversion that throws while reading a row does
        // not leak it.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by column name once per run. getColumnIndexOrThrow throws
          // IllegalArgumentException if the table lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("shortName");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
          final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
          final int _cursorIndexOfColorHex = _cursor.getColumnIndexOrThrow("colorHex");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfArt = _cursor.getColumnIndexOrThrow("art");
          final int _cursorIndexOfMembership = _cursor.getColumnIndexOrThrow("membership");
          final int _cursorIndexOfUsersCount = _cursor.getColumnIndexOrThrow("usersCount");
          final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
          final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
          final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
          // Presized to the cursor's row count, which is at most one here.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            _item = new Group();
            // id is assigned as a field directly, while every other column goes through its
            // setter.
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setShortName(_cursor.getString(_cursorIndexOfShortName));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setInviteUrl(_cursor.getString(_cursorIndexOfInviteUrl));
            _item.setIntegrations(Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations)));
            _item.setColorHex(_cursor.getString(_cursorIndexOfColorHex));
            // groupType and membership are read as ints and turned back through Converters,
            // mirroring how bind wrote them.
            _item.setGroupType(Converters.toGroupType(_cursor.getInt(_cursorIndexOfGroupType)));
            _item.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _item.setArt(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfArt)));
            _item.setMembership(Converters.toGroupJoinRequestState(_cursor.getInt(_cursorIndexOfMembership)));
            _item.setUsersCount(_cursor.getInt(_cursorIndexOfUsersCount));
            final boolean _tmp_15;
            // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false.
            _tmp_15 = _cursor.getInt(_cursorIndexOfSubscribed) != 0;
            _item.setSubscribed(_tmp_15);
            _item.setFollowId(_cursor.getString(_cursorIndexOfFollowId));
            final boolean _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFollowBlocked) != 0;
            _item.setFollowBlocked(_tmp_16);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query runs again on each table change, so the pooled statement cannot be released
      // after a run. It goes back to the pool only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like getGroup but filters on slug. If several rows share a slug, LIMIT 1 with no ORDER
   * BY keeps one of them, without saying which.
   */
  @Override
  public Flowable<List<Group>> getGroupViaSlug(final String slug) {
    final String _sql = "SELECT * FROM `Group` WHERE slug = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    return RxRoom.createFlowable(__db, new String[]{"Group"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("shortName");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
          final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
          final int _cursorIndexOfColorHex = _cursor.getColumnIndexOrThrow("colorHex");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfArt = _cursor.getColumnIndexOrThrow("art");
          final int _cursorIndexOfMembership = _cursor.getColumnIndexOrThrow("membership");
          final int _cursorIndexOfUsersCount = _cursor.getColumnIndexOrThrow("usersCount");
          final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
          final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
          final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            _item = new Group();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setShortName(_cursor.getString(_cursorIndexOfShortName));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setInviteUrl(_cursor.getString(_cursorIndexOfInviteUrl));
            _item.setIntegrations(Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations)));
            _item.setColorHex(_cursor.getString(_cursorIndexOfColorHex));
            _item.setGroupType(Converters.toGroupType(_cursor.getInt(_cursorIndexOfGroupType)));
            _item.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _item.setArt(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfArt)));
            _item.setMembership(Converters.toGroupJoinRequestState(_cursor.getInt(_cursorIndexOfMembership)));
            _item.setUsersCount(_cursor.getInt(_cursorIndexOfUsersCount));
            final boolean _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSubscribed) != 0;
            _item.setSubscribed(_tmp_17);
            _item.setFollowId(_cursor.getString(_cursorIndexOfFollowId));
            final boolean _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfFollowBlocked) != 0;
            _item.setFollowBlocked(_tmp_18);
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

  /**
   * The SQL is built on every call with one placeholder per id. For example, three ids give "IN
   * (?,?,?)" and an argument count of 3. A null list throws NullPointerException at ids.size().
   */
  @Override
  public Flowable<List<Group>> listGroups(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `Group` WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at position 1. A null element binds NULL and so matches
    // no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return RxRoom.createFlowable(__db, new String[]{"Group"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("shortName");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfInviteUrl = _cursor.getColumnIndexOrThrow("inviteUrl");
          final int _cursorIndexOfIntegrations = _cursor.getColumnIndexOrThrow("integrations");
          final int _cursorIndexOfColorHex = _cursor.getColumnIndexOrThrow("colorHex");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("groupType");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfArt = _cursor.getColumnIndexOrThrow("art");
          final int _cursorIndexOfMembership = _cursor.getColumnIndexOrThrow("membership");
          final int _cursorIndexOfUsersCount = _cursor.getColumnIndexOrThrow("usersCount");
          final int _cursorIndexOfSubscribed = _cursor.getColumnIndexOrThrow("subscribed");
          final int _cursorIndexOfFollowId = _cursor.getColumnIndexOrThrow("followId");
          final int _cursorIndexOfFollowBlocked = _cursor.getColumnIndexOrThrow("followBlocked");
          // Rows come back in the order SQLite returns them, not in the order of ids. A duplicated
          // id still yields its row only once.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            _item = new Group();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setShortName(_cursor.getString(_cursorIndexOfShortName));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setInviteUrl(_cursor.getString(_cursorIndexOfInviteUrl));
            _item.setIntegrations(Converters.toStringMap(_cursor.getString(_cursorIndexOfIntegrations)));
            _item.setColorHex(_cursor.getString(_cursorIndexOfColorHex));
            _item.setGroupType(Converters.toGroupType(_cursor.getInt(_cursorIndexOfGroupType)));
            _item.setIcon(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfIcon)));
            _item.setArt(Converters.toMediaAsset(_cursor.getString(_cursorIndexOfArt)));
            _item.setMembership(Converters.toGroupJoinRequestState(_cursor.getInt(_cursorIndexOfMembership)));
            _item.setUsersCount(_cursor.getInt(_cursorIndexOfUsersCount));
            final boolean _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfSubscribed) != 0;
            _item.setSubscribed(_tmp_19);
            _item.setFollowId(_cursor.getString(_cursorIndexOfFollowId));
            final boolean _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfFollowBlocked) != 0;
            _item.setFollowBlocked(_tmp_20);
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
