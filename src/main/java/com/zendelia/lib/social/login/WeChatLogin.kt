/*
 * Sends a WeChat authorisation request and stores the callback where the answer can find it. A
 * missing WeChat app fails at once with -1, and nothing is stored.
 */
package com.zendelia.lib.social.login

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.social.R
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.base.WeChatLoginProvider
import com.zendelia.lib.social.callback.LoginCallback

/**
 * WeChat login: the callback waits in SocialUtil.login.current until WeChat answers through
 * WeChatHandlerActivity.
 */
class WeChatLogin : WeChatLoginProvider {
    override fun login(callback: LoginCallback) {
        if (!SocialUtil.wxApi.isWXAppInstalled) {
            callback.onError(-1, ResourcesUtil.getString2(R.string.social_not_install_wechat))
            return
        }
        // The callback is stored before sendReq, so it is waiting when WeChat comes back.
        SocialUtil.login.current = callback
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state is "login" followed by the current milliseconds, so each request carries a
        // different value.
        req.state = "login" + System.currentTimeMillis()
        SocialUtil.wxApi.sendReq(req)
    }
}
