/*
 * A plain mutable record of one user's profile, phone and WeChat binding flags, and timestamps,
 * where every field starts with a default value.
 */
package com.zendelia.huangdou.user.model

/**
 * @Description: 用户基本信息
 */
internal class UserInfo {
    var id: Long = -1L
    var portrait = ""
    var name = ""
    var phone = ""
    var status = 1
    var phoned = false
    var phonedTime:Long = 0L
    var wechated = false
    var deviceNo = ""
    var type = 1
    var preference = 0
    var spreadChannel = ""//渠道号
    var created : Long = 0//创建
    var modify : Long = 0//修改
}
