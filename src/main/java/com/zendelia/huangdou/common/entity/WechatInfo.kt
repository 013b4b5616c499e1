package com.zendelia.huangdou.common.entity

/**
 * @description ：微信授权获取的用户信息，仅需要头像和昵称
 */
class WechatInfo {
    /**
     * Both fields default to empty strings when no value is set.
     */
    var nickname = "" //昵称
    var headimgurl = "" //头像url
    var openid = ""
}
