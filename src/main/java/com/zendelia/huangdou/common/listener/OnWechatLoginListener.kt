/*
 * Adds an abstract WeChat-specific callback, while onLogin keeps its empty default.
 */
package com.zendelia.huangdou.common.listener

/**
 * A login listener that wants the WeChat account itself: it is given the openid and nickname
 * instead of the plain onLogin.
 */
interface OnWechatLoginListener : WechatLoginListener {
    fun onWechatLogin(openid: String?, nickname: String?)
}
