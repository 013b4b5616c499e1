/*
 * Pairs each reading theme with a text colour and a background colour as ARGB ints.
 */
package com.zendelia.huangdou.bookcity.widegt.page

import android.graphics.Color

/**
 * 阅读页配色：text and background colour of each reading theme, the same colours the contents
 * drawer uses for it.
 */
enum class PageStyle(val fontColor: Int, val bgColor: Int) {
    /**
     * Six-digit "#RRGGBB" strings parse to fully opaque colours, and parsing runs once, when the
     * enum class is first initialised.
     */
    BASIC(Color.parseColor("#3F3120"), Color.parseColor("#FAECCD")),
    BLACK(Color.parseColor("#C8D3DB"), Color.parseColor("#43494D")),
    GREEN(Color.parseColor("#274524"), Color.parseColor("#DAEDD9")),
    WHITE(Color.parseColor("#333333"), Color.WHITE),
    NIGHT(Color.parseColor("#8E8E8E"), Color.parseColor("#2B2B2B"))
}
