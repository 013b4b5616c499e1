/*
 * Room interface for unlock_chapter_entity, where book and chapter ids are strings: it checks one
 * chapter for a user, lists a user's rows for a book, adds a row, and deletes a user's rows for a
 * book.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.UnlockChapterEntity;

import java.util.List;

@Dao
public interface UnlockChapterDao {

    @Query("SELECT * FROM unlock_chapter_entity WHERE user_id = :userId AND chapter_id = :chapterId AND book_id = :bookId")
    UnlockChapterEntity getEntityByUserId(long userId, String chapterId, String bookId);

    @Query("SELECT * FROM unlock_chapter_entity WHERE user_id = :userId AND book_id = :bookId")
    List<UnlockChapterEntity> getList(long userId, String bookId);

    /**
     * IGNORE leaves an existing row with a conflicting key unchanged and silently drops the new
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertEntityByReplace(@NonNull UnlockChapterEntity entity);

    /**
     * Removes only rows that match both the user and the book; other users' rows for the same book
     * stay.
     */
    @Query("DELETE FROM unlock_chapter_entity WHERE user_id = :userId AND book_id =:bookId")
    void deleteByBookId(long userId, String bookId);

}
