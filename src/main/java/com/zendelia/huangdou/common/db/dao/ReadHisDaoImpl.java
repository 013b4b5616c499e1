/*
 * Persists each user's reading history in read_his_entity: one entry per book, holding cover,
 * title, author, current chapter and an update time. insertEntityByReplace writes an entry with
 * INSERT OR REPLACE through an insertion adapter prepared in the constructor. getEntityById looks
 * up the entry for one book and user, and getLastReadHis picks that user's entry with the largest
 * update_time. Both reads map the first cursor row, column by column, into a new ReadHistoryEntity
 * and return null when no row matches.
 */
package com.zendelia.huangdou.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendelia.huangdou.common.entity.ReadHistory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadHisDaoImpl implements ReadHisDao {
  private final RoomDatabase __db;

  // Prepared once and reused for every insert; it binds the nine columns in the order listed in
  // createQuery.
  private final EntityInsertionAdapter<ReadHistory.ReadHistoryEntity> __insertionAdapterOfReadHistoryEntity;

  public ReadHisDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadHistoryEntity = new EntityInsertionAdapter<ReadHistory.ReadHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing one on a key or unique constraint is deleted and
        // replaced. Saving the same entry again therefore overwrites its chapter and update_time
        // instead of failing.
        return "INSERT OR REPLACE INTO `read_his_entity` (`user_id`,`book_id`,`cover_url`,`name`,`author_name`,`chapter_name`,`chapter_id`,`chapter_no`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadHistory.ReadHistoryEntity value) {
        stmt.bindLong(1, value.getUserId());
        // The entity's id field is stored in the book_id column, and both queries read it back
        // into setId.
        stmt.bindLong(2, value.getId());
        // String fields may be null, so they are bound as SQL NULL, because bindString rejects a
        // null value.
        if (value.getCoverUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoverUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthorName());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChapterName());
        }
        stmt.bindLong(7, value.getChapterId());
        stmt.bindLong(8, value.getChapterNo());
        stmt.bindLong(9, value.getUpdateTime());
      }
    };
  }

  @Override
  public ReadHistory.ReadHistoryEntity getEntityById(long bookId, long userId) {
    // There is no LIMIT here, so if more than one row matched, only the first row the cursor
    // returns is mapped and the rest are ignored.
    final String _sql = "SELECT * FROM read_his_entity WHERE book_id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is absent, which would mean the
      // table and this mapping no longer agree.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_no");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final ReadHistory.ReadHistoryEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ReadHistory.ReadHistoryEntity();
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        // getString returns null for a NULL column, so the nullable text fields come back as null.
        _result.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
        _result.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _result.setChapterId(_cursor.getLong(_cursorIndexOfChapterId));
        _result.setChapterNo(_cursor.getInt(_cursorIndexOfChapterNo));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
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
  public ReadHistory.ReadHistoryEntity getLastReadHis(long userId) {
    // Sorts newest first by update_time and keeps one row. For example, if user 7 has rows with
    // update_time 100 and 250, the 250 row is returned; when times are equal, SQLite does not
    // define which row comes first.
    final String _sql = "SELECT * FROM read_his_entity WHERE user_id = ? ORDER BY update_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_no");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final ReadHistory.ReadHistoryEntity _result;
      // A user with no history gives an empty cursor and a null result.
      if(_cursor.moveToFirst()) {
        _result = new ReadHistory.ReadHistoryEntity();
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCoverUrl(_cursor.getString(_cursorIndexOfCoverUrl));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
        _result.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _result.setChapterId(_cursor.getLong(_cursorIndexOfChapterId));
        _result.setChapterNo(_cursor.getInt(_cursorIndexOfChapterNo));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so this runs even when
      // a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertEntityByReplace(ReadHistory.ReadHistoryEntity readHistoryEntity) {
    __db.assertNotSuspendingTransaction();
    // The insert and its commit happen in one transaction, and endTransaction rolls back if insert
    // threw before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReadHistoryEntity.insert(readHistoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
