/*
 * Implements BookUpdateTimeDao directly on a RoomDatabase. The constructor builds one reusable
 * insertion adapter that holds the INSERT OR IGNORE statement and its bind order.
 * insertEntityByIgnore runs that adapter inside its own transaction. getEntityById binds the id
 * into a pooled query, maps at most the first matching row to a BookUpdateTime, and closes the
 * cursor and releases the query in a finally block.
 */
package com.zendelia.huangdou.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendelia.huangdou.common.entity.BookUpdateTime;

public final class BookUpdateTimeDaoImpl implements BookUpdateTimeDao{
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookUpdateTime> __insertionAdapterOfBookUpdateTimeEntity;

  public BookUpdateTimeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookUpdateTimeEntity = new EntityInsertionAdapter<BookUpdateTime>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions used below: position 1 is book_id and
        // position 2 is update_time.
        return "INSERT OR IGNORE INTO `book_update_time_entity` (`book_id`,`update_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookUpdateTime value) {
        stmt.bindLong(1, value.getBookId());
        stmt.bindLong(2, value.getUpdateTime());
      }
    };
  }

  @Override
  public void insertEntityByIgnore(BookUpdateTime bookUpdateTime) {
    // Fails fast if a suspending transaction is open. The begin, setTransactionSuccessful and
    // endTransaction sequence commits only when insert returns normally, because endTransaction
    // without the success flag rolls back.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfBookUpdateTimeEntity.insert(bookUpdateTime);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public BookUpdateTime getEntityById(long bookId) {
    final String _sql = "SELECT * FROM book_update_time_entity WHERE book_id = ?";
    // Takes a pooled query with one argument slot; the finally block must release it so it goes
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    this.__db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied, and null means the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final BookUpdateTime _result;
      // Only the first row is mapped. When no row has this book_id the method returns null, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new BookUpdateTime();
        _result.setBookId(_cursor.getLong(_cursorIndexOfBookId));
        _result.setUpdateTime(_cursor.getInt(_cursorIndexOfUpdateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
