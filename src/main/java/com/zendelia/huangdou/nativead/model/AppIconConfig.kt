/*
 * Mutable record for one app-icon ad slot, with its position and jump target.
 */
package com.zendelia.huangdou.nativead.model

class AppIconConfig {
    var isCooperate = 0
    var location = 0
    var sort = 0
    var skipWay: String = ""
    var imgUrl: String = ""
    var name: String = ""
    var skipUrl: String = ""
}
