/*
 * Room DAO that records, per user and per top-of-hour timestamp, that the hourly red packet dialog
 * was shown, and looks those records up again.
 */
package com.zendelia.huangdou.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zendelia.huangdou.common.entity.HourRedPacketShowRecord;

/**
 * Room generates the implementation, which maps the single matched row onto
 * HourRedPacketShowRecord.
 */
@Dao
public interface HourRedPacketDialogRecordDao {
    /***
     * 根据整点时间和用户id查询
     */
    @Query("SELECT * FROM hour_red_packet_show_dialog_record WHERE hour_time = :hourTime AND user_id = :userId LIMIT 1")
    HourRedPacketShowRecord hasRecord(long hourTime, long userId);

    /***
     * 保存弹窗记录,整点时间和用户id重复,则进行替换
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEntity(HourRedPacketShowRecord record);
}
