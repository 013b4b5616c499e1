/*
 * Holds one banner from the server; type picks which of bookId, pageCode and jumpUrl is used.
 */
package com.zendelia.huangdou.bookcity.entity

/**
 * 书城顶部 banner：type 1 打开书籍 bookId，2 站内页面 pageCode，3 活动页 jumpUrl。
 */
class BannerImageEntity {
    var bannerId: Long = 0
    var type: Int = 0
    var bookId: Long = 0
    var pageCode: String = ""
    var jumpUrl: String = ""
    var imageUrl: String = ""
}
