/*
 * Adapts the WeChat login callback into a bind callback, passing the openid on as authCode and the
 * nickname as userId.
 */
package com.zendelia.huangdou.common.listener

/**
 * Told of an account to bind: its auth code and user id, or a null auth code when the
 * authorisation failed. Handed to the WeChat login, it is given the openid and nickname.
 */
interface AccountBindListener : OnWechatLoginListener {
    fun onBind(authCode: String?, userId: String?)

    override fun onWechatLogin(openid: String?, nickname: String?) = onBind(openid, nickname)
}
