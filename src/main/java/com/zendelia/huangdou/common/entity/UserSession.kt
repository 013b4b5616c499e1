/*
 * Groups the user, WeChat and book info with a token; each object starts as a new default
 * instance, never null.
 */
package com.zendelia.huangdou.common.entity

class UserSession {
    var user: UserInfo = UserInfo()
    var wechat: WechatInfo = WechatInfo()
    var bookInfo: BookInfo = BookInfo()
    var token: String = ""
}
