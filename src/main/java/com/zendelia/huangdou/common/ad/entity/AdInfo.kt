/*
 * Serializable ad type grouping its adverts and their image materials under one type id and title.
 */
package com.zendelia.huangdou.common.ad.entity

import java.io.Serializable

class AdInfo : Serializable {
    var typeId: Long = 0
    var typeTitle = ""
    var lwAdvertReps = arrayListOf<Advert>()
    var lwAdvertMaterialImgDtos = arrayListOf<AdvertMaterial>()
}
