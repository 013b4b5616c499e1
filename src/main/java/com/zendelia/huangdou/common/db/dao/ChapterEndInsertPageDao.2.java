/*
 * Room data-access interface for cached chapter-end insert pages: a batch insert that replaces
 * rows on a key conflict, a lookup by chapter_show, and a wipe of the whole table.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.ChapterEndInsertPageEntity;

import java.util.List;

@Dao
public interface ChapterEndInsertPageDao {
    //---------------------- 章节末尾插入页面 缓存数据 ----------------------

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insetEntityList(List<ChapterEndInsertPageEntity> chapterEndInsertPageEntityList);


    /**
     * Returns a single entity, and Room returns null when no row matches the chapter number.
     */
    @Query("SELECT * FROM chapter_end_insert_page_entity WHERE chapter_show = :chapterNo")
    ChapterEndInsertPageEntity getEntity(int chapterNo);


    @Query("DELETE FROM chapter_end_insert_page_entity")
    void deleteAll();
    //---------------------- 章节末尾插入页面 缓存数据 ----------------------
}
