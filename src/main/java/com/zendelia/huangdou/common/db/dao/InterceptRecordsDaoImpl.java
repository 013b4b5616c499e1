/*
 * Implements InterceptRecordDao on a RoomDatabase. The constructor prepares an INSERT OR REPLACE
 * adapter for the four record columns, and insertEntityByReplace runs it in a single transaction.
 * getEntityList binds four arguments into a pooled query and turns every matching row into a new
 * InterceptRecord in a list. The cursor and the query are released in finally whether the read
 * succeeds or throws.
 */
package com.zendelia.huangdou.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendelia.huangdou.common.entity.intercept.InterceptRecord;

import java.util.ArrayList;
import java.util.List;

public final class InterceptRecordsDaoImpl implements InterceptRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InterceptRecord> __insertionAdapterOfInterceptRecordsEntity;

  public InterceptRecordsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterceptRecordsEntity = new EntityInsertionAdapter<InterceptRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so when _id is an INTEGER PRIMARY KEY SQLite
        // assigns a new rowid. A nonzero id is stored as given, so id 5 replaces the existing row
        // 5 under REPLACE.
        return "INSERT OR REPLACE INTO `intercept_records_entity` (`_id`,`intercept_id`,`user_id`,`create_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterceptRecord value) {
        stmt.bindLong(1, value.getId());
        // The uid field fills the intercept_id column; a null uid is stored as SQL NULL.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getCreateTime());
      }
    };
  }

  @Override
  public void insertEntityByReplace(InterceptRecord record) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfInterceptRecordsEntity.insert(record);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<InterceptRecord> getEntityList(String uid, long currentUserId, long startTime,
      long endTime) {
    final String _sql = "SELECT * FROM intercept_records_entity WHERE intercept_id == ? AND user_id = ? AND create_time >= ? AND create_time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null uid binds NULL, and intercept_id == NULL is never true in SQL, so the method then
    // returns an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentUserId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "intercept_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // The list is sized from the row count up front. Rows are added in cursor order, which the
      // query leaves unspecified because it has no ORDER BY.
      final List<InterceptRecord> _result = new ArrayList<InterceptRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; with no rows
      // the list stays empty.
      while(_cursor.moveToNext()) {
        final InterceptRecord _item;
        _item = new InterceptRecord();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
