/*
 * Room entity for stored push and other messages, keyed by message id and user id together, so one
 * message can be kept once per user. Fields marked @Ignore live only in memory, and the nested
 * jump parameters are stored as a single JSON string column through ActionConverter, which Room
 * needs registered to map afterActionParam.
 */
package com.zendelia.huangdou.common.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON

/**
 * @description ： 推送或者其他需要存储的消息
 */
@Entity(tableName = "push_extras_entity", primaryKeys = ["message_id", "user_id"])
class PushExtrasEntity {
    @ColumnInfo(name = "message_id")
    var messageId = "" //唯一id

    @ColumnInfo(name = "user_id")
    var userId: Long = 0L

    /**
     * Not saved by Room, so rows read back hold the default 0 here; channelName and taskType
     * behave the same way.
     */
    @Ignore
    var reminderType: Int = 0 //推送提醒类型

    @ColumnInfo(name = "message_type")
    var messageType: Int = 0 //前端跳转类型
    @ColumnInfo(name = "read")
    var read: Int = 0 // 已读
    @ColumnInfo(name = "popularize_type")
    var popularizeType: Int = 1 // 跳转类型
    @ColumnInfo(name = "after_action")
    var afterAction: String = ""
    @ColumnInfo(name = "after_action_param")
    var afterActionParam: ActionParams = ActionParams() // 跳转传参
    @ColumnInfo(name = "push_time")
    var pushTime: Long = 0L //推送发送时间戳
    @ColumnInfo(name = "created")
    var created: Long = 0L //入库时间

    @ColumnInfo(name = "title")
    var title: String = "" // 推广顶部标题
    @ColumnInfo(name = "content")
    var content: String = "" // 推广内容
    @ColumnInfo(name = "img_url")
    var imgUrl: String = "" // 图片地址
    @Ignore
    var channelName: String = "" // 下载渠道名
    @Ignore
    var taskType: Int = 0 //跳转的任务类型

    class ActionParams {
        var bookId: Long = 0L
        var pageCode = ""
        var bookName = ""
        var url = ""
        var withdrawId = ""
        var chapterId: Long = 0L
        var chapterNo = 0
    }

    // 跳转参数与JSON字符串之间的Room转换
    class ActionConverter {
        @TypeConverter
        fun converterString(action: ActionParams): String {
            return JSON.toJSONString(action)
        }

        @TypeConverter
        fun revertAction(actionStr: String): ActionParams {
            // Parses the stored string into a JSON object and then maps its keys onto a new
            // ActionParams; keys missing from the string keep the class defaults.
            return JSON.toJavaObject(JSON.parseObject(actionStr), ActionParams::class.java)
        }
    }
}
