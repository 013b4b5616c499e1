/*
 * Maps the push_extras_entity table to PushExtrasEntity objects on top of a RoomDatabase. Writes
 * go through one of two insertion adapters or through a pooled UPDATE statement, and each write
 * runs inside its own transaction that commits only if the statement finishes. The two insertion
 * adapters bind the same twelve columns and differ only in how they handle conflicts. Reads bind
 * the filter values into a pooled query, walk the cursor and rebuild one entity per row. A single
 * converter turns the after-action parameter into a string on the way in and back on the way out,
 * so both directions must stay in step.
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

import com.zendelia.huangdou.common.entity.PushExtrasEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushExtrasDaoImpl implements PushExtrasDao {
  // Database passed in by the caller; every method runs its statements and transactions against
  // it.
  private final RoomDatabase __db;

  // Writer behind insertEntityByReplace, built once in the constructor and reused for every call.
  private final EntityInsertionAdapter<PushExtrasEntity> __insertionAdapterOfPushExtrasEntity;

  // Shared by both insert adapters and both queries: whatever converterString writes into
  // after_action_param, revertAction has to read back.
  private final PushExtrasEntity.ActionConverter __actionConverter = new PushExtrasEntity.ActionConverter();

  // Writer behind insertEntityByIgnore, with the same columns and binding order as the replace
  // adapter; only the SQL conflict clause differs.
  private final EntityInsertionAdapter<PushExtrasEntity> __insertionAdapterOfPushExtrasEntity_1;

  // Reusable UPDATE statement for readAll; each acquire has to be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfReadAll;

  public PushExtrasDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions 1 to 12 follow the column list in createQuery, so adding or reordering
    // a column means changing both the SQL and every bind index.
    this.__insertionAdapterOfPushExtrasEntity = new EntityInsertionAdapter<PushExtrasEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes the old row on a uniqueness conflict and inserts this
        // one, so the stored read flag is overwritten by the entity's value.
        return "INSERT OR REPLACE INTO `push_extras_entity` (`message_id`,`read`,`message_type`,`popularize_type`,`title`,`content`,`img_url`,`push_time`,`created`,`after_action`,`after_action_param`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushExtrasEntity value) {
        // String fields may be null, so each one is bound as SQL NULL explicitly instead of being
        // passed to bindString.
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        // Primitive fields cannot be null and go straight to bindLong; int values widen to long
        // without loss.
        stmt.bindLong(2, value.getRead());
        stmt.bindLong(3, value.getMessageType());
        stmt.bindLong(4, value.getPopularizeType());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgUrl());
        }
        // push_time is the column both queries filter with >= and sort by, so it must be stored in
        // the same unit that callers later pass as pushTime.
        stmt.bindLong(8, value.getPushTime());
        stmt.bindLong(9, value.getCreated());
        if (value.getAfterAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAfterAction());
        }
        // The parameter object is flattened to a string by the shared converter, and a null result
        // becomes SQL NULL in column 11.
        final String _tmp = __actionConverter.converterString(value.getAfterActionParam());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // user_id scopes every query and the readAll update, so a row saved under the wrong id is
        // invisible to that user.
        stmt.bindLong(12, value.getUserId());
      }
    };
    // Binds exactly like the replace adapter above, so a change to one bind method must be
    // mirrored in the other.
    this.__insertionAdapterOfPushExtrasEntity_1 = new EntityInsertionAdapter<PushExtrasEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a conflicting insert is dropped without an error, and the stored row
        // keeps its read flag.
        return "INSERT OR IGNORE INTO `push_extras_entity` (`message_id`,`read`,`message_type`,`popularize_type`,`title`,`content`,`img_url`,`push_time`,`created`,`after_action`,`after_action_param`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushExtrasEntity value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        stmt.bindLong(2, value.getRead());
        stmt.bindLong(3, value.getMessageType());
        stmt.bindLong(4, value.getPopularizeType());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgUrl());
        }
        stmt.bindLong(8, value.getPushTime());
        stmt.bindLong(9, value.getCreated());
        if (value.getAfterAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAfterAction());
        }
        final String _tmp = __actionConverter.converterString(value.getAfterActionParam());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        stmt.bindLong(12, value.getUserId());
      }
    };
    this.__preparedStmtOfReadAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE push_extras_entity SET read = 1 WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertEntityByReplace(final PushExtrasEntity entity) {
    // Fails fast when called inside a suspending transaction, because this method blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert makes it atomic: if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushExtrasEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public void insertEntityByIgnore(final PushExtrasEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate row raises no exception here; the transaction still commits, with nothing
      // written.
      __insertionAdapterOfPushExtrasEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void readAll(final long userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from the pool and goes back through release in the finally block
    // below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReadAll.acquire();
    int _argIndex = 1;
    // The UPDATE's only placeholder is the user id, at index 1.
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Marks every row of that user as read in one statement; zero matching rows is not an error,
      // and the affected count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement is returned to the pool even when
      // the update throws.
      __preparedStmtOfReadAll.release(_stmt);
    }
  }

  @Override
  public List<PushExtrasEntity> getEntityByReadState(final int read, final long pushTime,
      final long userId) {
    // For read 0, pushTime 1000 and userId 7, the result holds user 7's rows with read = 0 and
    // push_time of 1000 or more, newest first; passing 1 instead matches the rows readAll has
    // marked.
    final String _sql = "SELECT * FROM push_extras_entity WHERE read = ? AND push_time >= ? AND user_id = ? ORDER BY push_time DESC";
    // The argument count 3 must equal the number of placeholders, which are bound in the order
    // read, pushTime, userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, read);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pushTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so the caller's
    // thread blocks until rows are available.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfPopularizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "popularize_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "push_time");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAfterAction = CursorUtil.getColumnIndexOrThrow(_cursor, "after_action");
      final int _cursorIndexOfAfterActionParam = CursorUtil.getColumnIndexOrThrow(_cursor, "after_action_param");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // The list is sized to the row count up front; when no rows match, the method returns an
      // empty list, never null.
      final List<PushExtrasEntity> _result = new ArrayList<PushExtrasEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushExtrasEntity _item;
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        final int _tmpPopularizeType;
        _tmpPopularizeType = _cursor.getInt(_cursorIndexOfPopularizeType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        // The entity is built with its no-argument constructor and filled through setters, so each
        // column needs a matching setter.
        _item = new PushExtrasEntity();
        _item.setMessageId(_tmpMessageId);
        _item.setRead(_tmpRead);
        _item.setMessageType(_tmpMessageType);
        _item.setPopularizeType(_tmpPopularizeType);
        _item.setTitle(_tmpTitle);
        _item.setContent(_tmpContent);
        _item.setImgUrl(_tmpImgUrl);
        _item.setPushTime(_tmpPushTime);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmpCreated);
        final String _tmpAfterAction;
        _tmpAfterAction = _cursor.getString(_cursorIndexOfAfterAction);
        _item.setAfterAction(_tmpAfterAction);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAfterActionParam);
        // Reverses the conversion used on insert, rebuilding the parameter object from its stored
        // string, which may be null.
        _item.setAfterActionParam(__actionConverter.revertAction(_tmp));
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released back to the pool even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushExtrasEntity> getEntityListByUserId(final long pushTime, final long userId) {
    // Same as getEntityByReadState without the read filter: all of the user's rows pushed at or
    // after pushTime, newest first.
    final String _sql = "SELECT * FROM push_extras_entity WHERE push_time >= ? AND user_id = ? ORDER BY push_time DESC";
    // Two placeholders, bound in the order pushTime, userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pushTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfPopularizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "popularize_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "push_time");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAfterAction = CursorUtil.getColumnIndexOrThrow(_cursor, "after_action");
      final int _cursorIndexOfAfterActionParam = CursorUtil.getColumnIndexOrThrow(_cursor, "after_action_param");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<PushExtrasEntity> _result = new ArrayList<PushExtrasEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushExtrasEntity _item;
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        final int _tmpPopularizeType;
        _tmpPopularizeType = _cursor.getInt(_cursorIndexOfPopularizeType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        _item = new PushExtrasEntity();
        _item.setMessageId(_tmpMessageId);
        _item.setRead(_tmpRead);
        _item.setMessageType(_tmpMessageType);
        _item.setPopularizeType(_tmpPopularizeType);
        _item.setTitle(_tmpTitle);
        _item.setContent(_tmpContent);
        _item.setImgUrl(_tmpImgUrl);
        _item.setPushTime(_tmpPushTime);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmpCreated);
        final String _tmpAfterAction;
        _tmpAfterAction = _cursor.getString(_cursorIndexOfAfterAction);
        _item.setAfterAction(_tmpAfterAction);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAfterActionParam);
        // Uses the same string-to-object conversion as the other query, so both methods rebuild
        // equal entities from the same row.
        _item.setAfterActionParam(__actionConverter.revertAction(_tmp));
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
