/*
 * Counts awards and upload time; totalUploadTime is a Long, while the other counters are Int.
 */
package com.zendelia.huangdou.common.entity

class UploadStats {
    var award: Int = 0
    var uploadTime: Int = 0
    var totalAward: Int = 0
    var totalUploadTime: Long = 0
    var total: Int = 0
}
