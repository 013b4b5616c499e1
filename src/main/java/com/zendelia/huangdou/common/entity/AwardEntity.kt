/*
 * Holds one reward or sign-in result as a serializable data class, together with a list of nested
 * extra entries. Companion constants give the numeric values for the reward type fields, and the
 * download type and location values for each nested entry.
 */
package com.zendelia.huangdou.common.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * Only taskId, extraAwardType and diversionKerbConfigList have defaults; every other field must be
 * supplied when constructing.
 */
data class AwardEntity(
    var award: Int,// 今日获得的黄豆数量
    var awardMax: String,
    var sign: Boolean,//是否签到
    var awardType: Int,// 奖励类型
    var cash: Double, //今日获得的人民币数量
    var day: Int,//连续签到天数
    var showAward: Int,//展示的奖励
    var taskId: Int = 0,//任务id
    var taskName: String,//任务名称

    var isFirstSignVideo: Boolean,//是否首次观看签到页视频
    var videoAwardMax: Int,//视频奖励的最大数量
    var videoAwardType: Int,//视频奖励的类型1:金币,2:现金
    var isRetroactive: Int,// 是否可以补签
    var extraText: String,
    var videoAward: Int,
    var isVideoAward: Boolean,
    var extraAwardType: Int = 0,
    var diversionKerbConfigList: ArrayList<ExtraInfoEntity> = arrayListOf()
) : Serializable {
    /**
     * Values for awardType; the comment on videoAwardType uses the same numbering, 1 for coins and
     * 2 for cash.
     */
    companion object {
        const val AWARD_TYPE_COIN = 1
        const val AWARD_TYPE_MONEY = 2
        /**
         * Values for extraAwardType, whose default of 0 matches neither constant.
         */
        const val EXTRA_AWARD_TYPE_REDPACKET = 1
        const val EXTRA_AWARD_TYPE_MOBILE_FEE = 2
    }

    /**
     * Element type of diversionKerbConfigList; it is Serializable like its parent, so the whole
     * entity can serialize.
     */
    data class ExtraInfoEntity(
        var appName: String,
        var createTime: Long,
        var downloadLocation: String,
        var downloadType: Int,
        var id: Int,
        var joint: Int,
        var remove: Int,
        var status: Int,
        var toastText: String,
        var updateTime: Long,
        var url: String,
        var weight: Int
    ) : Serializable {
        companion object {
            /**
             * Values for downloadType.
             */
            const val DOWNLOAD_TYPE_URL = 1
            const val DOWNLOAD_TYPE_APK = 2

            /**
             * Values for downloadLocation, pairing the sign and retroactive cases with three and
             * seven.
             */
            const val DOWNLOAD_LOCATION_SIGN_THREE = "SIGN_THREE"
            const val DOWNLOAD_LOCATION_SIGN_SEVEN = "SIGN_SEVEN"
            const val DOWNLOAD_LOCATION_RETROACTIVE_THREE = "RETROACTIVE_THREE"
            const val DOWNLOAD_LOCATION_RETROACTIVE_SEVEN = "RETROACTIVE_SEVEN"
        }
    }


}
