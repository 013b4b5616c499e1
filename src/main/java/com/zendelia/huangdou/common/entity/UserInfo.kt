/*
 * Holds mutable user profile fields; id starts at -1 while status and type start at 1.
 */
package com.zendelia.huangdou.common.entity

class UserInfo {
    var openAuto: Boolean = false
    var phoned: Boolean = false
    var preference: Int = 0
    var wechated: Boolean = false
    var id: Long = -1
    var portrait: String = ""
    var name: String = ""
    var phone: String = ""
    var status: Int = 1
    var deviceNo: String = ""
    var type: Int = 1
    var spreadChannel:String = ""
}
