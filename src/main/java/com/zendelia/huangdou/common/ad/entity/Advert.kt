/*
 * Serializable record of one advert, holding its group, location, page and type ids, display
 * titles, target URL and thirdId.
 */
package com.zendelia.huangdou.common.ad.entity

import java.io.Serializable

class Advert : Serializable {
    var groupId: Long = 0
    var id: Long = 0
    var locationId: Long = 0
    var pageId: Long = 0
    var typeId: Long = 0
    var title = ""
    var groupTitle = ""
    var typeTitle = ""
    var pageTitle = ""
    var targetUrl = ""
    var thirdId = ""
}
