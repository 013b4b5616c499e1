/*
 * Pairs an operation's success flag, false by default, with a Long value.
 */
package com.zendelia.huangdou.common.entity

class ValueResult {
    //操作结果
    var result: Boolean = false

    //long类型返回值
    var value: Long = 0
}
