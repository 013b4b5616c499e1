/*
 * Holds one card of the book city list; getItemType returns type, so the multi-type adapter picks
 * the card layout from it.
 */
package com.zendelia.huangdou.bookcity.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 书城卡片：type 决定卡片样式（1..4），books 为卡片中的书籍。
 */
class BookCardEntity : MultiItemEntity {
    var id: Long = 0
    var title: String = ""
    var type: Int = 0
    var books: ArrayList<HotBookEntity> = ArrayList()

    override fun getItemType(): Int = type
}
