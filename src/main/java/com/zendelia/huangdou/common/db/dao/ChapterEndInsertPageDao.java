/*
 * Room interface for chapter_end_insert_page_entity: it bulk inserts or replaces page rows, wipes
 * all rows, and fetches the page configured for one chapter_show number.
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
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insetEntityList(List<ChapterEndInsertPageEntity> entities);

  @Query("DELETE FROM chapter_end_insert_page_entity")
  void deleteAll();

  /**
   * Returns null when no row has this chapter_show value.
   */
  @Query("SELECT * FROM chapter_end_insert_page_entity WHERE chapter_show = :showChapterNo")
  ChapterEndInsertPageEntity getEntity(int showChapterNo);
}
