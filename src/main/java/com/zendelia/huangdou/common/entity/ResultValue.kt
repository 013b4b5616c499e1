/*
 * Pairs a boolean result with a string value that starts as "0.01", not as an empty string.
 */
package com.zendelia.huangdou.common.entity

class ResultValue {
    var result: Boolean = false
    var value: String = "0.01"
}
