/*
 * Holds one login: the user record, its token string and WeChat details.
 */
package com.zendelia.huangdou.user.model

/**
 * @Description: 登录信息
 */
internal class LoginSession {
    var user = UserInfo()
    var token = ""
    var wechat = WechatInfo()
}
