/*
 * Stores and reads per-user chapter unlock rows in the unlock_chapter_entity table through Room.
 * The constructor builds one insertion adapter and one reusable delete statement, and every call
 * on this instance shares them. The two read methods acquire a fresh pooled query on each call and
 * release it when done. Writes run inside a transaction, and reads map cursor columns to entity
 * setters by column name.
 */
package com.zendelia.huangdou.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendelia.huangdou.common.entity.UnlockChapterEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnlockChapterDaoImpl implements UnlockChapterDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<UnlockChapterEntity> __insertionAdapterOfUnlockChapterEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

  public UnlockChapterDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // The adapter binds placeholders 1 to 3 in column order: book_id, chapter_id, user_id.
    this.__insertionAdapterOfUnlockChapterEntity = new EntityInsertionAdapter<UnlockChapterEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means that on a constraint conflict the existing row is kept and the new
        // values are dropped without an exception.
        return "INSERT OR IGNORE INTO `unlock_chapter_entity` (`book_id`,`chapter_id`,`user_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnlockChapterEntity value) {
        // A null id is bound as SQL NULL through bindNull rather than being passed to bindString.
        if (value.getBookId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookId());
        }
        if (value.getChapterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterId());
        }
        // userId is a primitive long, so it is always bound and needs no null branch.
        stmt.bindLong(3, value.getUserId());
      }
    };
    // The delete SQL is compiled once and lent out through acquire, and each borrower must call
    // release after use.
    this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM unlock_chapter_entity WHERE user_id = ? AND book_id =?";
        return _query;
      }
    };
  }

  @Override
  public void insertEntityByReplace(UnlockChapterEntity entity) {
    // This throws if called while a suspending (coroutine) transaction is active on this thread.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfUnlockChapterEntity.insert(entity);
      // The transaction is marked successful only after the insert returns. If insert throws,
      // endTransaction rolls the insert back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByBookId(long userId, String book_id) {
    db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins and released in the finally block, so
    // it returns to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null book_id binds NULL, and `book_id = NULL` never matches, so nothing is deleted.
    if (book_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, book_id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteByBookId.release(_stmt);
    }
  }

  @Override
  public List<UnlockChapterEntity> getList(long userId, String book_id) {
    final String _sql = "SELECT * FROM unlock_chapter_entity WHERE user_id = ? AND book_id = ?";
    // The query comes from a shared pool sized for 2 arguments, so it must be released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (book_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, book_id);
    }
    db.assertNotSuspendingTransaction();
    // Passing false reads the cursor directly without copying it first, and null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indexes are looked up by name once, so the column order of SELECT * does not matter. The
      // lookup throws if a column is absent.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // The list is presized to the row count. With no matching rows the method returns an empty
      // list, not null.
      final List<UnlockChapterEntity> _result = new ArrayList<UnlockChapterEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnlockChapterEntity _item;
        _item = new UnlockChapterEntity();
        final String _tmpBook_id;
        _tmpBook_id = _cursor.getString(_cursorIndexOfBookId);
        _item.setBookId(_tmpBook_id);
        final String _tmpChapter_id;
        _tmpChapter_id = _cursor.getString(_cursorIndexOfChapterId);
        _item.setChapterId(_tmpChapter_id);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUser_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UnlockChapterEntity getEntityByUserId(long userId, String chapter_id, String book_id) {
    final String _sql = "SELECT * FROM unlock_chapter_entity WHERE user_id = ? AND chapter_id = ? AND book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (chapter_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapter_id);
    }
    _argIndex = 3;
    if (book_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, book_id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final UnlockChapterEntity _result;
      // Only the first row is read and any further matches are ignored. With no match the method
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new UnlockChapterEntity();
        final String _tmpBook_id;
        _tmpBook_id = _cursor.getString(_cursorIndexOfBookId);
        _result.setBookId(_tmpBook_id);
        final String _tmpChapter_id;
        _tmpChapter_id = _cursor.getString(_cursorIndexOfChapterId);
        _result.setChapterId(_tmpChapter_id);
        final long _tmpUser_id;
        _tmpUser_id = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUser_id);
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
