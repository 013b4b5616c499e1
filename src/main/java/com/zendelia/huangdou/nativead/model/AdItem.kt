/*
 * Mutable holder for one ad entry: book, scene, image and jump target.
 */
package com.zendelia.huangdou.nativead.model

class AdItem {
    var isCooperate = 0
    var bookId: Long = 0
    var bookType = 0
    var sceneId = 0
    var imgUrl: String = ""
    var skipWay: String = ""
    var skipUrl: String = ""
    var name: String = ""
}
