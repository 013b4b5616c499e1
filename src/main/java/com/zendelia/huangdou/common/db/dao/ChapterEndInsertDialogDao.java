/*
 * Room interface for chapter_end_insert_dialog_entity: it bulk-inserts dialogs, clears the whole
 * table, and looks up the dialog stored for a chapter_show value.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.ChapterEndDialog;

import java.util.List;

@Dao
public interface ChapterEndInsertDialogDao {
  /**
   * REPLACE overwrites any stored row whose key conflicts with an incoming dialog.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insetEntityList(List<ChapterEndDialog> dialogs);

  @Query("DELETE FROM chapter_end_insert_dialog_entity")
  void deleteAll();

  @Query("SELECT * FROM chapter_end_insert_dialog_entity WHERE chapter_show = :chapterNo")
  ChapterEndDialog getEntity(int chapterNo);
}
