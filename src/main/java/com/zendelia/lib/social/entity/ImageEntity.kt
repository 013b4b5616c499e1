package com.zendelia.lib.social.entity

/**
 * An image file to share; sendtype 0 sends it to a chat, anything else to the timeline.
 */
class ImageEntity(val imageUrl: String, val sendtype: Int? = null)
