/*
 * onLogin has an empty default body, so implementers may leave it out.
 */
package com.zendelia.huangdou.common.listener

/**
 * Told when a login (WeChat or one-key) has succeeded.
 */
interface WechatLoginListener {
    fun onLogin() {
    }
}
