/*
 * Implements ChapterEndInsertPageDao on a RoomDatabase with pieces the constructor builds once: an
 * insertion adapter for a six-column INSERT OR REPLACE, and a shared DELETE statement that is
 * acquired and released around each use. getEntity instead takes a pooled SELECT for each call.
 * Each write runs in its own transaction, so insetEntityList stores either the whole list or none
 * of it, and deleteAll empties the table as one step. getEntity maps only the first matching row
 * and returns null when nothing matches.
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

import com.zendelia.huangdou.common.entity.ChapterEndInsertPageEntity;

import java.util.List;

public final class ChapterEndInsertPageDaoImpl implements ChapterEndInsertPageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChapterEndInsertPageEntity> __insertionAdapterOfChapterEndInsertPageEntity;

  /**
   * A cached DELETE statement; each acquire() must be paired with release() so the statement can
   * be reused on later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChapterEndInsertPageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChapterEndInsertPageEntity = new EntityInsertionAdapter<ChapterEndInsertPageEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders map in this order: 1 chapter_show, 2 show_img, 3 reward_coin, 4
        // renewal_title, 5 renewal_content, 6 renewal_red_packet_title. The bind method below must
        // follow the same order.
        return "INSERT OR REPLACE INTO `chapter_end_insert_page_entity` (`chapter_show`,`show_img`,`reward_coin`,`renewal_title`,`renewal_content`,`renewal_red_packet_title`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterEndInsertPageEntity value) {
        stmt.bindLong(1, value.getChapterShow());
        // Each text field binds SQL NULL when the value is null, because bindString rejects null;
        // the int fields are bound as numbers.
        if (value.getShowImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShowImg());
        }
        stmt.bindLong(3, value.getRewardCoin());
        if (value.getRenewalTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRenewalTitle());
        }
        if (value.getRenewalContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRenewalContent());
        }
        if (value.getRenewalRedPacketTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRenewalRedPacketTitle());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chapter_end_insert_page_entity";
        return _query;
      }
    };
  }

  @Override
  public void insetEntityList(List<ChapterEndInsertPageEntity> pages) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Inserts each entity in list order with the one compiled statement. If any element fails,
      // the exception skips setTransactionSuccessful, so endTransaction also rolls back the
      // earlier rows. An empty list commits an empty transaction.
      this.__insertionAdapterOfChapterEndInsertPageEntity.insert(pages);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();
    try {
      // Removes every row; the count that executeUpdateDelete returns is ignored.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ChapterEndInsertPageEntity getEntity(int showChapterNo) {
    final String _sql = "SELECT * FROM chapter_end_insert_page_entity WHERE chapter_show = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int chapter number is widened to long for binding.
    _statement.bindLong(_argIndex, showChapterNo);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfChapterShow = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_show");
      final int _cursorIndexOfShowImg = CursorUtil.getColumnIndexOrThrow(_cursor, "show_img");
      final int _cursorIndexOfRewardCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "reward_coin");
      final int _cursorIndexOfRenewalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "renewal_title");
      final int _cursorIndexOfRenewalContent = CursorUtil.getColumnIndexOrThrow(_cursor, "renewal_content");
      final int _cursorIndexOfRenewalRedPacketTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "renewal_red_packet_title");
      final ChapterEndInsertPageEntity _result;
      // Only the first row becomes an entity; if no row matches, the result is null. Text columns
      // that are NULL in the database come back as null strings.
      if(_cursor.moveToFirst()) {
        _result = new ChapterEndInsertPageEntity();
        _result.setChapterShow(_cursor.getInt(_cursorIndexOfChapterShow));
        _result.setShowImg(_cursor.getString(_cursorIndexOfShowImg));
        _result.setRewardCoin(_cursor.getInt(_cursorIndexOfRewardCoin));
        _result.setRenewalTitle(_cursor.getString(_cursorIndexOfRenewalTitle));
        _result.setRenewalContent(_cursor.getString(_cursorIndexOfRenewalContent));
        _result.setRenewalRedPacketTitle(_cursor.getString(_cursorIndexOfRenewalRedPacketTitle));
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
