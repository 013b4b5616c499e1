/*
 * Stores and looks up author red packet records, each identified by chapter number, book id and
 * user id. checkHasGet runs a single-row SELECT and maps the row to an AuthorRedPacketRecord, or
 * returns null if there is none. insertEntity writes through an insertion adapter built once in
 * the constructor, and both methods use the RoomDatabase passed in.
 */
package com.zendelia.huangdou.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendelia.huangdou.common.entity.AuthorRedPacketRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthorRedPacketRecordDaoImpl implements AuthorRedPacketRecordDao {
  private final RoomDatabase __db;

  // Built once so that its INSERT statement is prepared a single time and reused on every insert.
  private final EntityInsertionAdapter<AuthorRedPacketRecord> __insertionAdapterOfAuthorRedPacketRecord;

  public AuthorRedPacketRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthorRedPacketRecord = new EntityInsertionAdapter<AuthorRedPacketRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a second insert that hits a primary key or unique conflict overwrites
        // the old row instead of failing.
        return "INSERT OR REPLACE INTO `author_red_packet_record_entity` (`chapter_no`,`book_id`,`user_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorRedPacketRecord value) {
        stmt.bindLong(1, value.getChapterNo());
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getUserId());
      }
    };
  }

  @Override
  public AuthorRedPacketRecord checkHasGet(int chapterNo, long bookId, long userId) {
    final String _sql = "SELECT * FROM author_red_packet_record_entity WHERE chapter_no = ? AND book_id = ? AND user_id = ? LIMIT 1";
    // Borrowed from Room's statement pool with three bind slots, and released in the finally block
    // so it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chapterNo);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, which happens when the table and this mapping
      // disagree.
      final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_no");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final AuthorRedPacketRecord _result;
      // Only the first row is read. An empty result returns null, which is how a caller learns
      // that no record exists for that chapter, book and user.
      if(_cursor.moveToFirst()) {
        _result = new AuthorRedPacketRecord();
        _result.setChapterNo(_cursor.getInt(_cursorIndexOfChapterNo));
        _result.setBookId(_cursor.getLong(_cursorIndexOfBookId));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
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
  public void insertEntity(AuthorRedPacketRecord entity) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert did not throw, so endTransaction
    // commits on success and rolls back otherwise.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAuthorRedPacketRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
