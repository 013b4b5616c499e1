/*
 * Mutable holder for one evaluation flag, which is false until set.
 */
package com.zendelia.huangdou.bookcity.entity

class EvaluateStatus {
    var isEvaluate:Boolean = false
}
