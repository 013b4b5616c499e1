/*
 * Holds one welfare task's fields as mutable, Java-serializable properties, with two integer
 * constants for task types.
 */
package com.zendelia.huangdou.welfare.entity

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; text fields
 * start empty and numbers at zero.
 */
data class WelfareTaskEntity(
    var apkName: String = "",
    var appDescribe: String = "",
    var appName: String = "",
    var appUrl: String = "",
    var coinNum: Int = 0,
    var createTime: String = "",
    var effectiveEndTime: String = "",
    var effectiveStartTime: String = "",
    var enabled: Boolean = false,
    var eventCode: String = "",
    var h5Url: String = "",
    var iconUrl: String = "",
    var id: Int = 0,
    var name: String = "",
    var sort: Int = 0,
    var state: Int = 0,
    var type: Int = 0,
    var updateTime: String = "",
    var pushButtonName: String = "",
    var growValue: Int = 0
): Serializable {
    /**
     * The constants 1 and 2 are named for H5 and APK types; the type property defaults to zero,
     * which matches neither.
     */
    companion object{
        const val WELFARE_TASK_TYPE_H5 = 1
        const val WELFARE_TASK_TYPE_APK = 2
    }
}
