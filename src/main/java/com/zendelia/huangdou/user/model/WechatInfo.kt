/*
 * A mutable holder for the WeChat nickname, avatar image address and openid.
 */
package com.zendelia.huangdou.user.model

/**
 * @Description: 微信信息
 */
internal class WechatInfo {
    var nickname = ""
    var headimgurl = ""
    var openid = ""
}
