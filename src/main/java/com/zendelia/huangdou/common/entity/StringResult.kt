/*
 * Pairs an operation's success flag, false by default, with a String value.
 */
package com.zendelia.huangdou.common.entity

class StringResult {
    //操作结果
    var result: Boolean = false

    //String类型返回值
    var value: String = ""
}
