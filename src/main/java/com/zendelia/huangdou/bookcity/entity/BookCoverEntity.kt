/*
 * Holds one book cover record for Gson; JSON key cover_url fills coverUrl.
 */
package com.zendelia.huangdou.bookcity.entity

import com.google.gson.annotations.SerializedName

class BookCoverEntity {
    var count = 0
    @SerializedName("cover_url")
    var coverUrl: String = ""
    var id: Long = 0
    var moneyBook = 0
    var genre: String = ""
}
