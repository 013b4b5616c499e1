/*
 * Holds read time and double time, both 0 by default.
 */
package com.zendelia.huangdou.common.entity

class ReadTimeInfo {
    var readTime:Long = 0L //阅读时长
    var doubleTime:Long = 0L //双倍时长
}
