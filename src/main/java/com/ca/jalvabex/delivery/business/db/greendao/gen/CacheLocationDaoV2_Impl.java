/*
 * Maps CacheLocation objects to and from CACHE_LOCATION rows. The constructor prepares one
 * statement adapter per kind of write. Each public write first checks that no suspending
 * transaction is active, then wraps its adapter call in a transaction. Reads bind arguments into a
 * pooled RoomSQLiteQuery, turn cursor rows into objects with readRow, and return the statement to
 * the pool. queryAllAsync instead wraps the same read in a Flow that Room reruns whenever the
 * table changes.
 */
package com.ca.jalvabex.delivery.business.db.greendao.gen;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of CacheLocationDaoV2 over the CACHE_LOCATION table. Each write runs in its
 * own transaction on the database given to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheLocationDaoV2_Impl implements CacheLocationDaoV2 {
  private final RoomDatabase __db;

  // Backs insert and insertAll. With OR IGNORE, an existing row with the same id stays untouched
  // and the new one is skipped without error.
  private final EntityInsertionAdapter<CacheLocation> __insertionAdapterOfCacheLocation;

  // Backs insertOrReplace. With OR REPLACE, a row with the same id is deleted and the new values
  // are written in its place.
  private final EntityInsertionAdapter<CacheLocation> __insertionAdapterOfCacheLocation_1;

  private final EntityDeletionOrUpdateAdapter<CacheLocation> __deletionAdapterOfCacheLocation;

  // With UPDATE OR ABORT, a constraint violation throws before setTransactionSuccessful, so the
  // surrounding transaction ends without commit.
  private final EntityDeletionOrUpdateAdapter<CacheLocation> __updateAdapterOfCacheLocation;

  // Compiled statement for deleteAll, shared and acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CacheLocationDaoV2_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheLocation = new EntityInsertionAdapter<CacheLocation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `CACHE_LOCATION` (`id`,`code`,`lat`,`lng`,`time`,`error`,`userId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheLocation value) {
        bindAll(stmt, value);
      }
    };
    this.__insertionAdapterOfCacheLocation_1 = new EntityInsertionAdapter<CacheLocation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CACHE_LOCATION` (`id`,`code`,`lat`,`lng`,`time`,`error`,`userId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheLocation value) {
        bindAll(stmt, value);
      }
    };
    this.__deletionAdapterOfCacheLocation = new EntityDeletionOrUpdateAdapter<CacheLocation>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `CACHE_LOCATION` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheLocation value) {
        // A null id binds NULL. That matches no row, since id = NULL is never true in SQL, so the
        // delete changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(0 + 1);
        } else {
          stmt.bindLong(0 + 1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCacheLocation = new EntityDeletionOrUpdateAdapter<CacheLocation>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `CACHE_LOCATION` SET `id` = ?,`code` = ?,`lat` = ?,`lng` = ?,`time` = ?,`error` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CacheLocation value) {
        bindAll(stmt, value);
        // The eighth placeholder is the WHERE key.
        if (value.getId() == null) {
          stmt.bindNull(7 + 1);
        } else {
          stmt.bindLong(7 + 1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from CACHE_LOCATION";
        return _query;
      }
    };
  }

  // Binds the seven columns in the order of the column lists above, placeholders 1 to 7.
  private static void bindAll(SupportSQLiteStatement stmt, CacheLocation value) {
    // A null id binds NULL, and on insert SQLite then assigns the next AUTOINCREMENT value.
    if (value.getId() == null) {
      stmt.bindNull(0 + 1);
    } else {
      stmt.bindLong(0 + 1, value.getId());
    }
    // code, lat, lng and time fill NOT NULL columns and are bound without a null check.
    stmt.bindLong(1 + 1, value.getCode());
    stmt.bindDouble(2 + 1, value.getLat());
    stmt.bindDouble(3 + 1, value.getLng());
    stmt.bindLong(4 + 1, value.getTime());
    if (value.getError() == null) {
      stmt.bindNull(5 + 1);
    } else {
      stmt.bindString(5 + 1, value.getError());
    }
    if (value.getUserId() == null) {
      stmt.bindNull(6 + 1);
    } else {
      stmt.bindString(6 + 1, value.getUserId());
    }
  }

  @Override
  public void insert(final CacheLocation entity) {
    // This is a blocking write, so it fails at once when a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheLocation.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final CacheLocation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheLocation_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends CacheLocation> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in under one transaction and commit together. OR IGNORE skips each
      // duplicate id on its own.
      __insertionAdapterOfCacheLocation.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CacheLocation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only; the entity's other fields play no part.
      __deletionAdapterOfCacheLocation.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CacheLocation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on the entity's id and overwrites all seven columns, id included.
      __updateAdapterOfCacheLocation.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Releasing in finally returns the shared statement for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CacheLocation queryById(final long key) {
    // id is the primary key, so at most one row can match.
    final String _sql = "SELECT * FROM CACHE_LOCATION WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CacheLocation _result;
      // With no row, for example key 5 when ids 1 to 4 exist, the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = readRow(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled statement is released for reuse.
      _statement.release();
    }
  }

  @Override
  public List<CacheLocation> queryAll() {
    final String _sql = "SELECT * FROM CACHE_LOCATION";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<CacheLocation>> queryAllAsync() {
    final String _sql = "SELECT * FROM CACHE_LOCATION";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns call whenever CACHE_LOCATION is invalidated and emits the new list. false means
    // the read runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"CACHE_LOCATION"}, new Callable<List<CacheLocation>>() {
      @Override
      public List<CacheLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRows(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement must outlive each rerun, so it is released only when this Callable is
        // collected.
        _statement.release();
      }
    });
  }

  private static List<CacheLocation> readRows(Cursor _cursor) {
    // getCount only presizes the list. moveToNext starts before the first row, so the loop visits
    // every row in order.
    final List<CacheLocation> _result = new ArrayList<CacheLocation>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(readRow(_cursor));
    }
    return _result;
  }

  // Column positions are looked up by name, so the table's column order does not matter.
  private static CacheLocation readRow(Cursor _cursor) {
    // A column absent from the cursor throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
    final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final CacheLocation _item = new CacheLocation();
    // Only id, error and userId can be NULL, so only they are read through isNull and become null.
    _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
    _item.setCode(_cursor.getInt(_cursorIndexOfCode));
    _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
    _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
    _item.setTime(_cursor.getLong(_cursorIndexOfTime));
    _item.setError(_cursor.isNull(_cursorIndexOfError) ? null : _cursor.getString(_cursorIndexOfError));
    _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty: CacheLocation's columns need no type converters.
    return Collections.emptyList();
  }
}
