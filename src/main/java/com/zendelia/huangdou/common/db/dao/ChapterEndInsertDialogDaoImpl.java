/*
 * Persists chapter-end dialog settings in chapter_end_insert_dialog_entity, mapping each
 * ChapterEndDialog to a chapter_show number and a dialog_img string. Writes go through a reusable
 * insert adapter or a shared delete statement, and each runs in its own transaction on the shared
 * RoomDatabase. The read binds a chapter number, maps the first matching row back to an object,
 * and returns null when no row matches.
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

import com.zendelia.huangdou.common.entity.ChapterEndDialog;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChapterEndInsertDialogDaoImpl implements ChapterEndInsertDialogDao {
    private final RoomDatabase __db;

    // Builds and binds the INSERT OR REPLACE statement for each entity, so a row that clashes on a
    // key is replaced.
    private final EntityInsertionAdapter<ChapterEndDialog> __insertionAdapterOfChapterEndInsertDialogEntity;

    // Shared DELETE statement; each acquire must be paired with a release so the statement can be
    // reused.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ChapterEndInsertDialogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChapterEndInsertDialogEntity = new EntityInsertionAdapter<ChapterEndDialog>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `chapter_end_insert_dialog_entity` (`chapter_show`,`dialog_img`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChapterEndDialog value) {
                stmt.bindLong(1, value.getChapterShow());
                // dialog_img may be null, so it is bound as SQL NULL rather than as a string.
                if (value.getDialogImg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDialogImg());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM chapter_end_insert_dialog_entity";
                return _query;
            }
        };
    }

    @Override
    public void insetEntityList(List<ChapterEndDialog> chapterEndDialog) {
        // Throws if this is called inside a Room suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list is inserted in one transaction, so either every row is written or, if an
        // exception occurs, none are.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChapterEndInsertDialogEntity.insert(chapterEndDialog);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the statement is handed back even when the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public ChapterEndDialog getEntity(int chapterShow) {
        final String _sql = "SELECT * FROM chapter_end_insert_dialog_entity WHERE chapter_show = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chapterShow);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChapterShow = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_show");
            final int _cursorIndexOfDialogImg = CursorUtil.getColumnIndexOrThrow(_cursor, "dialog_img");
            final ChapterEndDialog _result;
            // Only the first matching row is used; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new ChapterEndDialog();
                _result.setChapterShow(_cursor.getInt(_cursorIndexOfChapterShow));
                _result.setDialogImg(_cursor.getString(_cursorIndexOfDialogImg));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the query are freed in finally, even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
