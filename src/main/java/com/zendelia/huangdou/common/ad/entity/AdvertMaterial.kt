/*
 * Serializable image material of an advert, holding its ids, image URL and title.
 */
package com.zendelia.huangdou.common.ad.entity

import java.io.Serializable

class AdvertMaterial : Serializable {
    var id: Long = 0
    var materialId: Long = 0
    var imgUrl = ""
    var materialTitle = ""
}
