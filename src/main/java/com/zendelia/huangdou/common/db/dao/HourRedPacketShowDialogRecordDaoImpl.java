/*
 * Records and checks, per user and hour value, whether a row exists in
 * hour_red_packet_show_dialog_record. hasRecord returns the matching row or null. insertEntity
 * adds a row through an INSERT OR REPLACE adapter inside a transaction on the shared RoomDatabase.
 */
package com.zendelia.huangdou.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendelia.huangdou.common.entity.HourRedPacketShowRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HourRedPacketShowDialogRecordDaoImpl implements HourRedPacketDialogRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HourRedPacketShowRecord> __insertionAdapterOfHourRedPacketShowRecord;

  public HourRedPacketShowDialogRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHourRedPacketShowRecord = new EntityInsertionAdapter<HourRedPacketShowRecord>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind order below, with index 1 as user_id and index 2 as
        // hour_time. Replacing on conflict stops repeated inserts for the same key from throwing.
        return "INSERT OR REPLACE INTO `hour_red_packet_show_dialog_record` (`user_id`,`hour_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HourRedPacketShowRecord value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getHourTime());
      }
    };
  }

  @Override
  public HourRedPacketShowRecord hasRecord(long time, long userId) {
    final String _sql = "SELECT * FROM hour_red_packet_show_dialog_record WHERE hour_time = ? AND user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first argument, time, binds to hour_time and the second to user_id, which is the reverse
    // of the insert's column order. Swapping them would match the wrong rows.
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // Room throws here if the call is made inside a suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfHourTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_time");
      final HourRedPacketShowRecord _result;
      // An empty cursor yields null, so a null return means there is no row for that hour and
      // user.
      if(_cursor.moveToFirst()) {
        _result = new HourRedPacketShowRecord();
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setHourTime(_cursor.getLong(_cursorIndexOfHourTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertEntity(HourRedPacketShowRecord entity) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction that commits only when insert returns normally.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHourRedPacketShowRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
