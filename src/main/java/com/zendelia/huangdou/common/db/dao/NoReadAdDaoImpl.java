/*
 * Stores a no-read-ad deadline for each user in no_read_ad_entity. insertEntityByReplace writes
 * the dead_line and user_id pair inside a transaction and replaces any row that clashes on a key.
 * getEntityByUserId reads a user's row back and returns null when none exists.
 */
package com.zendelia.huangdou.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendelia.huangdou.common.entity.NoReadAdEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoReadAdDaoImpl implements NoReadAdDao {
    private final RoomDatabase __db;

    // Binds dead_line to placeholder 1 and user_id to placeholder 2, matching the column list in
    // createQuery.
    private final EntityInsertionAdapter<NoReadAdEntity> __insertionAdapterOfNoReadAdEntity;

    public NoReadAdDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNoReadAdEntity = new EntityInsertionAdapter<NoReadAdEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `no_read_ad_entity` (`dead_line`,`user_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NoReadAdEntity value) {
                stmt.bindLong(1, value.getDeadLine());
                stmt.bindLong(2, value.getUserId());
            }
        };
    }

    @Override
    public void insertEntityByReplace(NoReadAdEntity entity) {
        // Fails fast if called inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        // The insert and the commit share one transaction; if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfNoReadAdEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public NoReadAdEntity getEntityByUserId(long userId) {
        final String _sql = "SELECT * FROM no_read_ad_entity WHERE user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeadLine = CursorUtil.getColumnIndexOrThrow(_cursor, "dead_line");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final NoReadAdEntity _result;
            // Only the first row for this user is read; with no row, null is returned, so callers
            // must check the result before using it.
            if (_cursor.moveToFirst()) {
                _result = new NoReadAdEntity();
                _result.setDeadLine(_cursor.getLong(_cursorIndexOfDeadLine));
                _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Freed in finally so the cursor and the pooled statement are released on every path.
            _cursor.close();
            _statement.release();
        }
    }
}
