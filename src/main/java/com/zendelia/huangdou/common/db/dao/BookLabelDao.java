/*
 * Saves, removes and reads one user's labels on a book, looking them up by exact chapter position,
 * as all labels in one chapter, or as one row for each labelled chapter.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zendelia.huangdou.common.entity.BookLabelEntity;

import java.util.List;

/**
 * 作品标签数据库操作
 */
@Dao
public interface BookLabelDao {

    /**
     * A clash on a key replaces the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntityByReplace(@NonNull BookLabelEntity entity);

    /**
     * Deletes the row whose primary key matches the entity.
     */
    @Delete
    void deleteEntity(@NonNull BookLabelEntity entity);

    /**
     * 获取阅读器某页往期出现的划线
     *
     * @param chapterPos 位置
     */
    @Transaction
    @Query("SELECT * FROM book_label_entity " +
            "WHERE user_id = :userId " +
            "AND book_id = :bookId " +
            "AND chapter_id = :chapterId " +
            "AND chapter_pos = :chapterPos")
    BookLabelEntity getBookLabelByChapterPos(long userId, long bookId, long chapterId, int chapterPos);

    /**
     * SELECT * with GROUP BY chapter_id yields one row per chapter, with its other columns taken
     * from a row SQLite picks within that group, so the result lists the labelled chapters in
     * chapter_no order.
     */
    @Query("SELECT * FROM book_label_entity " +
            "WHERE user_id = :userId " +
            "AND book_id = :bookId " +
            "GROUP BY chapter_id " +
            "ORDER BY chapter_no")
    List<BookLabelEntity> getBookLabelChapterByBookId(long userId, long bookId);

    @Query("SELECT * FROM book_label_entity " +
            "WHERE user_id = :userId " +
            "AND book_id = :bookId " +
            "AND chapter_id = :chapterId " +
            "ORDER BY chapter_pos")
    List<BookLabelEntity> getBookLabelByChapterId(long userId, long bookId, long chapterId);
}
