/*
 * A plain mutable holder that the caller fills in before sharing. Its strings start empty rather
 * than null, and luncherId stays null until a drawable is set.
 */
package com.zendelia.lib.social.entity

import androidx.annotation.DrawableRes

/**
 * A web page to share: its text, link, an image URL, and the drawable used as its thumbnail.
 */
class ShareEntity {
    var title = ""
    var content = ""
    var url = ""
    var imgUrl = ""

    @DrawableRes
    var luncherId: Int? = null

    /** True shares to the WeChat timeline, false to a chat. */
    var isFriendCircle = false
}
