/*
 * Room interface for intercept_config_entity: it inserts one config with replace on conflict,
 * reads all rows or a filtered set, and clears the table.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.intercept.InterceptConfig;

import java.util.List;

@Dao
public interface InterceptConfigDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertEntityByReplace(@NonNull InterceptConfig config);

  @Query("SELECT * FROM intercept_config_entity")
  List<InterceptConfig> getList();

  /**
   * All three filters must match. Results come back ordered by sort ascending, lowest first, and
   * an empty list means no config applies.
   */
  @Query("SELECT * FROM intercept_config_entity WHERE event == :event AND page_code = :pageCode AND term = :term ORDER BY sort ASC")
  List<InterceptConfig> getEntityList(int event, String pageCode, int term);

  @Query("DELETE FROM intercept_config_entity")
  void deleteAll();
}
