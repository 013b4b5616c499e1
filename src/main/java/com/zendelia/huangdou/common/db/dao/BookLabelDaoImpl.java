/*
 * Saves, deletes and reads bookmark-like label rows in the `book_label_entity` table through a
 * shared RoomDatabase. Writes go through two adapters that the constructor builds once, and each
 * write runs inside its own transaction. Reads bind the user and book ids into a pooled
 * RoomSQLiteQuery and copy each cursor row, column by column, into a new BookLabelEntity. The
 * cursor is closed and the statement released in a finally block. Every public method first runs
 * Room's guard against blocking calls inside a suspending transaction, then touches the database.
 */
package com.zendelia.huangdou.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendelia.huangdou.common.entity.BookLabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BookLabelDao on top of one RoomDatabase; the instance holds no per-call state, so all
 * methods share only the database and the two prepared adapters.
 */
public final class BookLabelDaoImpl implements BookLabelDao {
  /**
   * The database every method uses for transactions and queries; the adapters below are bound to
   * this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE, so a row that clashes with an existing one on
   * the table's primary or unique key replaces it instead of failing.
   */
  private final EntityInsertionAdapter<BookLabelEntity> __insertionAdapterOfBookLabelEntity;

  /**
   * Deletes by key columns only: the other fields of the passed entity play no part in which row
   * is removed.
   */
  private final EntityDeletionOrUpdateAdapter<BookLabelEntity> __deletionAdapterOfBookLabelEntity;

  public BookLabelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookLabelEntity = new EntityInsertionAdapter<BookLabelEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions used in bind below: position 1 is book_id
        // and position 11 is page_content, so both must change together.
        return "INSERT OR REPLACE INTO `book_label_entity` (`book_id`,`user_id`,`cover_url`,`name`,`author_name`,`chapter_name`,`chapter_id`,`chapter_no`,`chapter_pos`,`create_time`,`page_content`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLabelEntity value) {
        // Positions 1 and 2 take the ids as longs; no null check is needed because the getters
        // feed bindLong directly.
        stmt.bindLong(1, value.getBookId());
        stmt.bindLong(2, value.getUserId());
        // Each nullable text column is bound with bindNull when the getter returns null, so the
        // row stores SQL NULL and the readers below map it back to a null field.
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
        // Chapter number and position are bound as longs here but read back with getInt, so a
        // value like chapterPos 1200 goes in as 1200L and comes out as 1200.
        stmt.bindLong(7, value.getChapterId());
        stmt.bindLong(8, value.getChapterNo());
        stmt.bindLong(9, value.getChapterPos());
        // The entity's create date is stored in the `create_time` column; the readers map that
        // column back through setCreateDate.
        stmt.bindLong(10, value.getCreateDate());
        if (value.getPageContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPageContent());
        }
      }
    };
    this.__deletionAdapterOfBookLabelEntity = new EntityDeletionOrUpdateAdapter<BookLabelEntity>(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when all five of book, user, chapter id, chapter number and
        // chapter position match; a label differing in any one of them stays.
        return "DELETE FROM `book_label_entity` WHERE `book_id` = ? AND `user_id` = ? AND `chapter_id` = ? AND `chapter_no` = ? AND `chapter_pos` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLabelEntity value) {
        // The bind order must match the five placeholders in the DELETE above: book_id, user_id,
        // chapter_id, chapter_no, chapter_pos.
        stmt.bindLong(1, value.getBookId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getChapterId());
        stmt.bindLong(4, value.getChapterNo());
        stmt.bindLong(5, value.getChapterPos());
      }
    };
  }

  @Override
  public void insertEntityByReplace(BookLabelEntity bookLabelEntity) {
    // Room's guard that stops this blocking call from running inside an open suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. setTransactionSuccessful is reached only if insert
    // returns normally, so endTransaction in finally commits on success and rolls back after an
    // exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookLabelEntity.insert(bookLabelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(BookLabelEntity bookLabelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but the count is dropped here, so deleting a
      // label that is not stored ends quietly with nothing changed.
      __deletionAdapterOfBookLabelEntity.handle(bookLabelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BookLabelEntity> getBookLabelChapterByBookId(long userId, long bookId) {
    // GROUP BY chapter_id with SELECT * yields one row per chapter, and SQLite takes the remaining
    // columns from an arbitrary row of that group. With labels at positions 10, 50 and 90 in
    // chapter 7, the list holds one chapter-7 entry, and the query does not fix which of the three
    // it is. Chapters then come back in ascending chapter_no order.
    final String _sql = "SELECT * FROM book_label_entity WHERE user_id = ? AND book_id = ? GROUP BY chapter_id ORDER BY chapter_no";
    // Takes a statement with two arguments from Room's pool; it must be handed back by release,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned rather than a copied one, and null means
    // the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and any missing column throws
      // here, before any row is read.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_no");
      final int _cursorIndexOfChapterPos = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_pos");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfPageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "page_content");
      // Capacity comes from the row count; when no row matches, the loop never runs and an empty
      // list is returned, never null.
      final List<BookLabelEntity> _result = new ArrayList<BookLabelEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookLabelEntity _item;
        _item = new BookLabelEntity();
        final long _tmpBookId;
        _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCoverUrl;
        // Text columns may hold NULL, so each one is checked with isNull before getString and
        // becomes a null field instead.
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _item.setAuthorName(_tmpAuthorName);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        _item.setChapterName(_tmpChapterName);
        final long _tmpChapterId;
        _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
        _item.setChapterId(_tmpChapterId);
        // Chapter number and position are read as ints to match the entity's int setters, while
        // ids and the create date stay longs.
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterNo(_tmpChapterNo);
        final int _tmpChapterPos;
        _tmpChapterPos = _cursor.getInt(_cursorIndexOfChapterPos);
        _item.setChapterPos(_tmpChapterPos);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpPageContent;
        if (_cursor.isNull(_cursorIndexOfPageContent)) {
          _tmpPageContent = null;
        } else {
          _tmpPageContent = _cursor.getString(_cursorIndexOfPageContent);
        }
        _item.setPageContent(_tmpPageContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even when
      // the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookLabelEntity> getBookLabelByChapterId(long userId, long bookId, long chapterId) {
    // Returns every label in one chapter, sorted by position: stored positions 90, 10 and 50 come
    // back as 10, 50 and 90.
    final String _sql = "SELECT * FROM book_label_entity WHERE user_id = ? AND book_id = ? AND chapter_id = ? ORDER BY chapter_pos";
    // Three arguments are bound in the order of the placeholders: user, book, then chapter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, chapterId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
      final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_no");
      final int _cursorIndexOfChapterPos = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_pos");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfPageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "page_content");
      // An empty list, not null, comes back when the chapter has no labels.
      final List<BookLabelEntity> _result = new ArrayList<BookLabelEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookLabelEntity _item;
        _item = new BookLabelEntity();
        final long _tmpBookId;
        _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        _item.setAuthorName(_tmpAuthorName);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        _item.setChapterName(_tmpChapterName);
        final long _tmpChapterId;
        _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
        _item.setChapterId(_tmpChapterId);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterNo(_tmpChapterNo);
        final int _tmpChapterPos;
        _tmpChapterPos = _cursor.getInt(_cursorIndexOfChapterPos);
        _item.setChapterPos(_tmpChapterPos);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpPageContent;
        if (_cursor.isNull(_cursorIndexOfPageContent)) {
          _tmpPageContent = null;
        } else {
          _tmpPageContent = _cursor.getString(_cursorIndexOfPageContent);
        }
        _item.setPageContent(_tmpPageContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookLabelEntity getBookLabelByChapterPos(long userId, long bookId, long chapterId,
      int chapterPos) {
    // An exact match on four columns picks out a single label position within one chapter of one
    // book for one user.
    final String _sql = "SELECT * FROM book_label_entity WHERE user_id = ? AND book_id = ? AND chapter_id = ? AND chapter_pos = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, chapterId);
    _argIndex = 4;
    // chapterPos is an int but binds through bindLong, which widens it without any change of
    // value.
    _statement.bindLong(_argIndex, chapterPos);
    __db.assertNotSuspendingTransaction();
    // Unlike the two list queries, this read runs inside an explicit transaction opened before the
    // query and closed after the cursor is done.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
        final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
        final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
        final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_no");
        final int _cursorIndexOfChapterPos = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_pos");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfPageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "page_content");
        final BookLabelEntity _result;
        // Only the first row is mapped. If several rows share these four values the rest are
        // skipped, and when none match the method returns null, so callers must check for it.
        if(_cursor.moveToFirst()) {
          _result = new BookLabelEntity();
          final long _tmpBookId;
          _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
          _result.setBookId(_tmpBookId);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _result.setUserId(_tmpUserId);
          final String _tmpCoverUrl;
          if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
          }
          _result.setCoverUrl(_tmpCoverUrl);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          _result.setAuthorName(_tmpAuthorName);
          final String _tmpChapterName;
          if (_cursor.isNull(_cursorIndexOfChapterName)) {
            _tmpChapterName = null;
          } else {
            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
          }
          _result.setChapterName(_tmpChapterName);
          final long _tmpChapterId;
          _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
          _result.setChapterId(_tmpChapterId);
          final int _tmpChapterNo;
          _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
          _result.setChapterNo(_tmpChapterNo);
          final int _tmpChapterPos;
          _tmpChapterPos = _cursor.getInt(_cursorIndexOfChapterPos);
          _result.setChapterPos(_tmpChapterPos);
          final long _tmpCreateDate;
          _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
          _result.setCreateDate(_tmpCreateDate);
          final String _tmpPageContent;
          if (_cursor.isNull(_cursorIndexOfPageContent)) {
            _tmpPageContent = null;
          } else {
            _tmpPageContent = _cursor.getString(_cursorIndexOfPageContent);
          }
          _result.setPageContent(_tmpPageContent);
        } else {
          _result = null;
        }
        // The transaction is marked successful only after mapping is done; if mapping throws,
        // endTransaction runs without this mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs in the outer finally, so the transaction ends only after the inner finally has closed
      // the cursor and released the statement.
      __db.endTransaction();
    }
  }
}
