/*
 * Banner data: id is privately settable; targetUrl is the only public var.
 */
package com.zendelia.huangdou.welfare.entity

class BannerEntity {
    var id: Long = 0
        private set
    val type = 1 // type：1 H5页面
    val title: String = ""
    val content: String = ""
    val imgUrl: String = ""
    var targetUrl: String = ""

}
