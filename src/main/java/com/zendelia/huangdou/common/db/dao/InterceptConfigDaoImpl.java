/*
 * Persists intercept configuration rows in intercept_config_entity and reads them back as
 * InterceptConfig objects. Each write runs in its own transaction on the shared RoomDatabase:
 * single rows go through an INSERT OR REPLACE adapter, and deleteAll clears the table through a
 * reusable shared statement. Both reads map columns to setters in the same way. getList returns
 * every row, while getEntityList filters by event, page code and term and orders the matches by
 * sort, ascending. Both reads return an empty list, not null, when nothing matches.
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

import com.zendelia.huangdou.common.entity.intercept.InterceptConfig;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InterceptConfigDaoImpl implements InterceptConfigDao {
    // Database that opens and ends the transactions for every method here.
    private final RoomDatabase __db;

    // Turns one InterceptConfig into one INSERT OR REPLACE row; its bind order must match the
    // eleven placeholders in the column list.
    private final EntityInsertionAdapter<InterceptConfig> __insertionAdapterOfInterceptConfigEntity;

    // Reusable DELETE statement, acquired and released around each deleteAll call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InterceptConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInterceptConfigEntity = new EntityInsertionAdapter<InterceptConfig>(__db) {
            @Override
            public String createQuery() {
                // A row that clashes with an existing one on a key is replaced rather than
                // rejected; the column order here fixes the placeholder positions 1 to 11 that
                // bind uses.
                return "INSERT OR REPLACE INTO `intercept_config_entity` (`intercept_id`,`event`,`term`,`action`,`page_code`,`dialog_img`,`frequency`,`sort`,`bookId`,`link`,`to_page_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InterceptConfig value) {
                // The id, page code, image, link and target page code strings are each bound as
                // SQL NULL when absent.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getEvent());
                stmt.bindLong(3, value.getTerm());
                stmt.bindLong(4, value.getAction());
                if (value.getPageCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPageCode());
                }
                if (value.getDialogImg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDialogImg());
                }
                stmt.bindLong(7, value.getFrequency());
                stmt.bindLong(8, value.getSort());
                // bookId is bound as a long and read back with getLong, while event, term, action,
                // frequency and sort are read back with getInt.
                stmt.bindLong(9, value.getBookId());
                if (value.getLink() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLink());
                }
                if (value.getToPageCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getToPageCode());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM intercept_config_entity";
                return _query;
            }
        };
    }

    // Inserts one entity in its own transaction; if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    @Override
    public void insertEntityByReplace(InterceptConfig entity) {
        // Throws if this blocking call is made inside a Room suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfInterceptConfigEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement is
        // handed back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Returns every stored config in no defined order; an empty table gives an empty list.
    @Override
    public List<InterceptConfig> getList() {
        final String _sql = "SELECT * FROM intercept_config_entity";
        // Takes zero bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "intercept_id");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfPageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "page_code");
            final int _cursorIndexOfDialogImg = CursorUtil.getColumnIndexOrThrow(_cursor, "dialog_img");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfToPageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "to_page_code");
            // Sized to the row count so the list does not have to grow while it fills.
            final List<InterceptConfig> _result = new ArrayList<InterceptConfig>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final InterceptConfig _item;
                _item = new InterceptConfig();
                // Each row gets a fresh InterceptConfig, filled through the same setters that
                // getEntityList uses.
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setEvent(_cursor.getInt(_cursorIndexOfEvent));
                _item.setTerm(_cursor.getInt(_cursorIndexOfTerm));
                _item.setAction(_cursor.getInt(_cursorIndexOfAction));
                _item.setPageCode(_cursor.getString(_cursorIndexOfPageCode));
                _item.setDialogImg(_cursor.getString(_cursorIndexOfDialogImg));
                _item.setFrequency(_cursor.getInt(_cursorIndexOfFrequency));
                _item.setSort(_cursor.getInt(_cursorIndexOfSort));
                _item.setBookId(_cursor.getLong(_cursorIndexOfBookId));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setToPageCode(_cursor.getString(_cursorIndexOfToPageCode));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns only the configs that match all three filters, lowest sort first; for example,
    // matching rows with sort 3, 1 and 2 come back in the order 1, 2, 3.
    @Override
    public List<InterceptConfig> getEntityList(int event, String pagCode, int term) {
        // In SQLite, == and = are the same equality test.
        final String _sql = "SELECT * FROM intercept_config_entity WHERE event == ? AND page_code = ? AND term = ? ORDER BY sort ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Placeholders are numbered from 1 in the order they appear: event, then page code, then
        // term.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, event);
        _argIndex = 2;
        // A null pagCode binds NULL, and because page_code = NULL is never true in SQL, the result
        // is then an empty list.
        if (pagCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pagCode);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, term);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "intercept_id");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfPageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "page_code");
            final int _cursorIndexOfDialogImg = CursorUtil.getColumnIndexOrThrow(_cursor, "dialog_img");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfToPageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "to_page_code");
            // Uses the same mapping as getList, so a column change must be made in both methods
            // and in bind.
            final List<InterceptConfig> _result = new ArrayList<InterceptConfig>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final InterceptConfig _item;
                _item = new InterceptConfig();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setEvent(_cursor.getInt(_cursorIndexOfEvent));
                _item.setTerm(_cursor.getInt(_cursorIndexOfTerm));
                _item.setAction(_cursor.getInt(_cursorIndexOfAction));
                _item.setPageCode(_cursor.getString(_cursorIndexOfPageCode));
                _item.setDialogImg(_cursor.getString(_cursorIndexOfDialogImg));
                _item.setFrequency(_cursor.getInt(_cursorIndexOfFrequency));
                _item.setSort(_cursor.getInt(_cursorIndexOfSort));
                _item.setBookId(_cursor.getLong(_cursorIndexOfBookId));
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setToPageCode(_cursor.getString(_cursorIndexOfToPageCode));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing in finally returns the query to Room's pool even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
