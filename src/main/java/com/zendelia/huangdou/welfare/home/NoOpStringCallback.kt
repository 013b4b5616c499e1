/*
 * Accepts a task code string and ignores it, doing nothing at all.
 */
package com.zendelia.huangdou.welfare.home

private object NoOpStringCallback : (String) -> Unit {
    override fun invoke(taskCode: String) {
        // 空实现，不做任何处理
    }
}
