/*
 * Reads and writes rows of the uploadFile table through a RoomDatabase, converting each row to and
 * from an UploadFileBean with eleven nullable columns. The constructor builds the insert, delete
 * and update adapters and three reusable delete statements once per instance. Every write method
 * then runs one of these inside its own transaction on that shared database. Read methods bind
 * their arguments into a pooled query, walk the cursor and copy each column into a new bean. They
 * return null or an empty list when nothing matches. queryAllAsync wraps the same full-table read
 * in a coroutine Flow that runs the read again whenever the table changes.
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

import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements UploadFileDao by holding the database and the prebuilt statements as final fields.
 * Each instance must be built with the database it will serve, and all of its methods share those
 * objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadFileDao_Impl implements UploadFileDao {
  // The database that every statement here is compiled against. All transactions begin and end on
  // it, and the constructor hands the same instance to each adapter and shared statement.
  private final RoomDatabase __db;

  // Shared by insert, insertAll and insertOrReplace, so all three write with the same INSERT OR
  // REPLACE statement and the same binding order.
  private final EntityInsertionAdapter<UploadFileBean> __insertionAdapterOfUploadFileBean;

  // Deletes a bean by matching only its _id; none of the bean's other fields take part in the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<UploadFileBean> __deletionAdapterOfUploadFileBean;

  // Rewrites every column of the row whose _id matches the bean's id.
  private final EntityDeletionOrUpdateAdapter<UploadFileBean> __updateAdapterOfUploadFileBean;

  // Reusable statement for deleteBySn, compiled once and handed out through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySn;

  // Reusable statement for deleteByBizType, which deletes by _id narrowed by businessType.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBizType;

  // Reusable statement for deleteAll; it has no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UploadFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadFileBean = new EntityInsertionAdapter<UploadFileBean>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that collides on a unique key such as _id is removed and the new
        // values are written in its place, so inserting an existing id overwrites it rather than
        // failing. The index column is backtick-quoted because INDEX is an SQL keyword.
        return "INSERT OR REPLACE INTO `uploadFile` (`_id`,`userId`,`sn`,`createTime`,`submitTime`,`filePath`,`retryCount`,`businessType`,`extra`,`states`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the bean's fields into the eleven 1-based parameters in the same order as the column
      // list, so field k goes to index k + 1. A null field becomes SQL NULL rather than a default
      // value. Reordering the column list without reordering these binds would write values into
      // the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, UploadFileBean value) {
        if (value.getId() == null) {
          stmt.bindNull(0 + 1);
        } else {
          stmt.bindLong(0 + 1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(1 + 1);
        } else {
          stmt.bindString(1 + 1, value.getUserId());
        }
        if (value.getSn() == null) {
          stmt.bindNull(2 + 1);
        } else {
          stmt.bindString(2 + 1, value.getSn());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3 + 1);
        } else {
          stmt.bindLong(3 + 1, value.getCreateTime());
        }
        if (value.getSubmitTime() == null) {
          stmt.bindNull(4 + 1);
        } else {
          stmt.bindLong(4 + 1, value.getSubmitTime());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5 + 1);
        } else {
          stmt.bindString(5 + 1, value.getFilePath());
        }
        if (value.getRetryCount() == null) {
          stmt.bindNull(6 + 1);
        } else {
          stmt.bindLong(6 + 1, value.getRetryCount());
        }
        if (value.getBusinessType() == null) {
          stmt.bindNull(7 + 1);
        } else {
          stmt.bindLong(7 + 1, value.getBusinessType());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(8 + 1);
        } else {
          stmt.bindString(8 + 1, value.getExtra());
        }
        if (value.getStates() == null) {
          stmt.bindNull(9 + 1);
        } else {
          stmt.bindLong(9 + 1, value.getStates());
        }
        if (value.getIndex() == null) {
          stmt.bindNull(10 + 1);
        } else {
          stmt.bindLong(10 + 1, value.getIndex());
        }
      }
    };
    this.__deletionAdapterOfUploadFileBean = new EntityDeletionOrUpdateAdapter<UploadFileBean>(__db) {
      @Override
      protected String createQuery() {
        // With a null id the WHERE clause compares _id with NULL, which is never true in SQL, so
        // nothing is deleted.
        return "DELETE FROM `uploadFile` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UploadFileBean value) {
        if (value.getId() == null) {
          stmt.bindNull(0 + 1);
        } else {
          stmt.bindLong(0 + 1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUploadFileBean = new EntityDeletionOrUpdateAdapter<UploadFileBean>(__db) {
      @Override
      protected String createQuery() {
        // Twelve parameters: the first eleven set the columns and the twelfth is the _id used in
        // the WHERE clause. OR REPLACE settles any unique-key conflict the new values cause by
        // dropping the conflicting row.
        return "UPDATE OR REPLACE `uploadFile` SET `_id` = ?,`userId` = ?,`sn` = ?,`createTime` = ?,`submitTime` = ?,`filePath` = ?,`retryCount` = ?,`businessType` = ?,`extra` = ?,`states` = ?,`index` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UploadFileBean value) {
        if (value.getId() == null) {
          stmt.bindNull(0 + 1);
        } else {
          stmt.bindLong(0 + 1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(1 + 1);
        } else {
          stmt.bindString(1 + 1, value.getUserId());
        }
        if (value.getSn() == null) {
          stmt.bindNull(2 + 1);
        } else {
          stmt.bindString(2 + 1, value.getSn());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3 + 1);
        } else {
          stmt.bindLong(3 + 1, value.getCreateTime());
        }
        if (value.getSubmitTime() == null) {
          stmt.bindNull(4 + 1);
        } else {
          stmt.bindLong(4 + 1, value.getSubmitTime());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5 + 1);
        } else {
          stmt.bindString(5 + 1, value.getFilePath());
        }
        if (value.getRetryCount() == null) {
          stmt.bindNull(6 + 1);
        } else {
          stmt.bindLong(6 + 1, value.getRetryCount());
        }
        if (value.getBusinessType() == null) {
          stmt.bindNull(7 + 1);
        } else {
          stmt.bindLong(7 + 1, value.getBusinessType());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(8 + 1);
        } else {
          stmt.bindString(8 + 1, value.getExtra());
        }
        if (value.getStates() == null) {
          stmt.bindNull(9 + 1);
        } else {
          stmt.bindLong(9 + 1, value.getStates());
        }
        if (value.getIndex() == null) {
          stmt.bindNull(10 + 1);
        } else {
          stmt.bindLong(10 + 1, value.getIndex());
        }
        // Parameter 12 feeds the WHERE clause. Binding it from getId again, like parameter 1,
        // means an update rewrites the row under the same _id it was matched by.
        if (value.getId() == null) {
          stmt.bindNull(11 + 1);
        } else {
          stmt.bindLong(11 + 1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteBySn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both sn and businessType must equal the arguments; a row with NULL in either column
        // never matches.
        final String _query = "DELETE FROM uploadFile WHERE sn = ? AND businessType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBizType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed on _id and narrowed by businessType, so it removes rows with that _id only when
        // their businessType also equals the argument.
        final String _query = "DELETE FROM uploadFile WHERE _id = ? AND businessType =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing it empties the whole table.
        final String _query = "DELETE FROM uploadFile";
        return _query;
      }
    };
  }

  // Writes one bean in its own transaction. setTransactionSuccessful marks the transaction for
  // commit, and endTransaction in finally commits it. If the insert throws before the mark, the
  // write is rolled back.
  @Override
  public void insert(final UploadFileBean entity) {
    // Room throws here if a suspending coroutine transaction is active on this thread, keeping
    // this blocking write apart from coroutine transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileBean.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All entities share one transaction, so a failure on any of them rolls back the ones already
  // written in this call; an empty list commits nothing. Because of INSERT OR REPLACE, a later
  // entry with the same _id replaces an earlier one. For example, [id 5 as A, id 5 as B] leaves B
  // stored.
  @Override
  public void insertAll(final List<? extends UploadFileBean> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileBean.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Only the bean's id is read. A bean whose id matches no row leaves the table unchanged without
  // raising an error.
  @Override
  public void delete(final UploadFileBean entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadFileBean.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs exactly the same adapter and statement as insert; the replace behaviour comes from the
  // adapter's INSERT OR REPLACE.
  @Override
  public void insertOrReplace(final UploadFileBean entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileBean.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle binds the bean and runs the UPDATE. A bean whose id matches no row changes nothing and
  // raises no error.
  @Override
  public void update(final UploadFileBean entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadFileBean.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds both arguments into the shared statement before opening the transaction. The outer
  // finally returns the statement to its owner even when the delete or the transaction throws, so
  // the next caller can reuse it.
  @Override
  public void deleteBySn(final String sn, final Integer bizType) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement while it is free. A concurrent caller gets a
    // separate statement, so bound arguments are not mixed between threads.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySn.acquire();
    // _argIndex follows the order of the ? placeholders: 1 for sn, then 2 for businessType.
    int _argIndex = 1;
    // A null sn binds NULL, and sn = NULL is never true, so a null argument deletes nothing.
    if (sn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (bizType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, bizType);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBySn.release(_stmt);
    }
  }

  // Same acquire, bind, transaction and release sequence as deleteBySn, but keyed on _id plus
  // businessType. For example, id 7 with bizType 2 removes row 7 only if its businessType is 2.
  @Override
  public void deleteByBizType(final Long id, final Integer bizType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBizType.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (bizType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, bizType);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByBizType.release(_stmt);
    }
  }

  // There are no arguments to bind, so the shared statement goes straight into its transaction.
  // The release in the outer finally returns it for reuse even if the delete fails.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Returns a cold Flow that runs the SELECT when collected and again each time Room sees the
  // uploadFile table invalidated, emitting a fresh list each time. The false argument means each
  // read is not wrapped in a transaction.
  @Override
  public Flow<List<UploadFileBean>> queryAllAsync() {
    final String _sql = "SELECT * FROM uploadFile";
    // Acquired once here and reused by every run of the callable below. That is why it is released
    // in finalize instead of after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"uploadFile"}, new Callable<List<UploadFileBean>>() {
      @Override
      public List<UploadFileBean> call() throws Exception {
        // false leaves the cursor uncopied, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name and reused for every row. A missing column
          // makes getColumnIndexOrThrow throw, so renaming a table column without updating these
          // names fails at read time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSubmitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submitTime");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          // Sized from the row count. An empty table yields an empty list, never null.
          final List<UploadFileBean> _result = new ArrayList<UploadFileBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadFileBean _item;
            _item = new UploadFileBean();
            final Long _tmpId;
            // isNull is checked before every getter because getLong, getString and getInt return
            // plain values and cannot express SQL NULL; this keeps a NULL column as a null field
            // on the bean.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            _item.setSn(_tmpSn);
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final Long _tmpSubmitTime;
            if (_cursor.isNull(_cursorIndexOfSubmitTime)) {
              _tmpSubmitTime = null;
            } else {
              _tmpSubmitTime = _cursor.getLong(_cursorIndexOfSubmitTime);
            }
            _item.setSubmitTime(_tmpSubmitTime);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item.setFilePath(_tmpFilePath);
            final Integer _tmpRetryCount;
            if (_cursor.isNull(_cursorIndexOfRetryCount)) {
              _tmpRetryCount = null;
            } else {
              // retryCount, businessType, states and index are read with getInt into Integer
              // fields, while _id and the two time columns use getLong into Long fields.
              _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            }
            _item.setRetryCount(_tmpRetryCount);
            final Integer _tmpBusinessType;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusinessType = null;
            } else {
              _tmpBusinessType = _cursor.getInt(_cursorIndexOfBusinessType);
            }
            _item.setBusinessType(_tmpBusinessType);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item.setExtra(_tmpExtra);
            final Integer _tmpStates;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpStates = null;
            } else {
              _tmpStates = _cursor.getInt(_cursorIndexOfState);
            }
            _item.setStates(_tmpStates);
            final Integer _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            }
            _item.setIndex(_tmpIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when mapping throws. The pooled query
          // stays alive for the next emission.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable itself is collected, since the Flow may call it
      // any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of queryAllAsync: one read, one list. The cursor and the pooled query are both
  // released in finally, so each call acquires its own query object.
  @Override
  public List<UploadFileBean> queryAll() {
    final String _sql = "SELECT * FROM uploadFile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked after acquiring the query. If this throws, the query object is not returned to the
    // pool by this method.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSubmitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submitTime");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final List<UploadFileBean> _result = new ArrayList<UploadFileBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileBean _item;
        _item = new UploadFileBean();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item.setSn(_tmpSn);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpSubmitTime;
        if (_cursor.isNull(_cursorIndexOfSubmitTime)) {
          _tmpSubmitTime = null;
        } else {
          _tmpSubmitTime = _cursor.getLong(_cursorIndexOfSubmitTime);
        }
        _item.setSubmitTime(_tmpSubmitTime);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final Integer _tmpRetryCount;
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _tmpRetryCount = null;
        } else {
          _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item.setRetryCount(_tmpRetryCount);
        final Integer _tmpBusinessType;
        if (_cursor.isNull(_cursorIndexOfBusinessType)) {
          _tmpBusinessType = null;
        } else {
          _tmpBusinessType = _cursor.getInt(_cursorIndexOfBusinessType);
        }
        _item.setBusinessType(_tmpBusinessType);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final Integer _tmpStates;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpStates = null;
        } else {
          _tmpStates = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setStates(_tmpStates);
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        _item.setIndex(_tmpIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The key is a primitive, so it is always bound and never NULL. Only the first row of the cursor
  // is mapped.
  @Override
  public UploadFileBean queryById(final long key) {
    final String _sql = "SELECT * FROM uploadFile WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSubmitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submitTime");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final UploadFileBean _result;
      // moveToFirst is false when no row has this _id, and the method then returns null instead of
      // an empty bean.
      if(_cursor.moveToFirst()) {
        _result = new UploadFileBean();
        // Each column is mapped inline with the same isNull guard that the list queries use.
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setSn(_cursor.isNull(_cursorIndexOfSn) ? null : _cursor.getString(_cursorIndexOfSn));
        _result.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSubmitTime(_cursor.isNull(_cursorIndexOfSubmitTime) ? null : _cursor.getLong(_cursorIndexOfSubmitTime));
        _result.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
        _result.setRetryCount(_cursor.isNull(_cursorIndexOfRetryCount) ? null : _cursor.getInt(_cursorIndexOfRetryCount));
        _result.setBusinessType(_cursor.isNull(_cursorIndexOfBusinessType) ? null : _cursor.getInt(_cursorIndexOfBusinessType));
        _result.setExtra(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
        _result.setStates(_cursor.isNull(_cursorIndexOfState) ? null : _cursor.getInt(_cursorIndexOfState));
        _result.setIndex(_cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getInt(_cursorIndexOfIndex));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LIMIT 1 with no ORDER BY means that when several rows share the sn and businessType, SQL does
  // not define which one is returned. A null sn or businessType binds NULL and can never match, so
  // the result is null.
  @Override
  public UploadFileBean queryBySn(final String sn, final Integer businessType) {
    final String _sql = "SELECT * FROM uploadFile WHERE sn = ? AND businessType =? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sn);
    }
    _argIndex = 2;
    if (businessType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, businessType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSubmitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submitTime");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final UploadFileBean _result;
      if(_cursor.moveToFirst()) {
        _result = new UploadFileBean();
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setSn(_cursor.isNull(_cursorIndexOfSn) ? null : _cursor.getString(_cursorIndexOfSn));
        _result.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSubmitTime(_cursor.isNull(_cursorIndexOfSubmitTime) ? null : _cursor.getLong(_cursorIndexOfSubmitTime));
        _result.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
        _result.setRetryCount(_cursor.isNull(_cursorIndexOfRetryCount) ? null : _cursor.getInt(_cursorIndexOfRetryCount));
        _result.setBusinessType(_cursor.isNull(_cursorIndexOfBusinessType) ? null : _cursor.getInt(_cursorIndexOfBusinessType));
        _result.setExtra(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
        _result.setStates(_cursor.isNull(_cursorIndexOfState) ? null : _cursor.getInt(_cursorIndexOfState));
        _result.setIndex(_cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getInt(_cursorIndexOfIndex));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the row with this _id whose businessType also equals bizType. For example, id 7 with
  // bizType 2 returns null if row 7 exists but has businessType 3.
  @Override
  public UploadFileBean queryByBizType(final Long id, final Integer bizType) {
    final String _sql = "SELECT * FROM uploadFile WHERE _id = ? AND businessType =? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (bizType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, bizType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSubmitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submitTime");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final UploadFileBean _result;
      if(_cursor.moveToFirst()) {
        _result = new UploadFileBean();
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setSn(_cursor.isNull(_cursorIndexOfSn) ? null : _cursor.getString(_cursorIndexOfSn));
        _result.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSubmitTime(_cursor.isNull(_cursorIndexOfSubmitTime) ? null : _cursor.getLong(_cursorIndexOfSubmitTime));
        _result.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
        _result.setRetryCount(_cursor.isNull(_cursorIndexOfRetryCount) ? null : _cursor.getInt(_cursorIndexOfRetryCount));
        _result.setBusinessType(_cursor.isNull(_cursorIndexOfBusinessType) ? null : _cursor.getInt(_cursorIndexOfBusinessType));
        _result.setExtra(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
        _result.setStates(_cursor.isNull(_cursorIndexOfState) ? null : _cursor.getInt(_cursorIndexOfState));
        _result.setIndex(_cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getInt(_cursorIndexOfIndex));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects rows older than saveTime whose retryCount is above maxRetry, with both comparisons
  // strict. With saveTime 1000 and maxRetry 3, a row with createTime 900 and retryCount 4 is
  // returned, while one with retryCount 3 or createTime 1000 is not. Rows with NULL createTime or
  // retryCount never match, and a null argument returns an empty list.
  @Override
  public List<UploadFileBean> queryNeedDelete(final Long saveTime, final Integer maxRetry) {
    // saveTime is compared directly with createTime, so callers must pass it in the same unit that
    // createTime is stored in.
    final String _sql = "SELECT * FROM uploadFile WHERE createTime < ? AND retryCount > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (saveTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, saveTime);
    }
    _argIndex = 2;
    if (maxRetry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, maxRetry);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSubmitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submitTime");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final List<UploadFileBean> _result = new ArrayList<UploadFileBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileBean _item;
        _item = new UploadFileBean();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item.setSn(_tmpSn);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpSubmitTime;
        if (_cursor.isNull(_cursorIndexOfSubmitTime)) {
          _tmpSubmitTime = null;
        } else {
          _tmpSubmitTime = _cursor.getLong(_cursorIndexOfSubmitTime);
        }
        _item.setSubmitTime(_tmpSubmitTime);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final Integer _tmpRetryCount;
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _tmpRetryCount = null;
        } else {
          _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item.setRetryCount(_tmpRetryCount);
        final Integer _tmpBusinessType;
        if (_cursor.isNull(_cursorIndexOfBusinessType)) {
          _tmpBusinessType = null;
        } else {
          _tmpBusinessType = _cursor.getInt(_cursorIndexOfBusinessType);
        }
        _item.setBusinessType(_tmpBusinessType);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final Integer _tmpStates;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpStates = null;
        } else {
          _tmpStates = _cursor.getInt(_cursorIndexOfState);
        }
        _item.setStates(_tmpStates);
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfIndex)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        }
        _item.setIndex(_tmpIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row for this userId whose submitTime is strictly before current and whose states
  // is 1 or 2, or null if there is none. With current 500, a row with submitTime 499 and states 2
  // qualifies, but one with submitTime 500 does not. Without ORDER BY, which of several qualifying
  // rows comes back is not defined.
  @Override
  public UploadFileBean queryNeedUpload(final String userId, final long current) {
    final String _sql = "SELECT * FROM uploadFile WHERE userId = ? AND submitTime <? AND states in(1, 2) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, which never equals any userId, so the method returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // current is a primitive, so it is bound directly. A row with NULL submitTime never satisfies
    // the comparison.
    _statement.bindLong(_argIndex, current);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSubmitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "submitTime");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "businessType");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final UploadFileBean _result;
      if(_cursor.moveToFirst()) {
        _result = new UploadFileBean();
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setSn(_cursor.isNull(_cursorIndexOfSn) ? null : _cursor.getString(_cursorIndexOfSn));
        _result.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime));
        _result.setSubmitTime(_cursor.isNull(_cursorIndexOfSubmitTime) ? null : _cursor.getLong(_cursorIndexOfSubmitTime));
        _result.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
        _result.setRetryCount(_cursor.isNull(_cursorIndexOfRetryCount) ? null : _cursor.getInt(_cursorIndexOfRetryCount));
        _result.setBusinessType(_cursor.isNull(_cursorIndexOfBusinessType) ? null : _cursor.getInt(_cursorIndexOfBusinessType));
        _result.setExtra(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
        _result.setStates(_cursor.isNull(_cursorIndexOfState) ? null : _cursor.getInt(_cursorIndexOfState));
        _result.setIndex(_cursor.isNull(_cursorIndexOfIndex) ? null : _cursor.getInt(_cursorIndexOfIndex));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to Long, Integer or String, so this
  // DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
