/*
 * Six reader font sizes in steps of three, from 12 to 27.
 */
package com.zendelia.huangdou.bookcity.read.bottom

enum class FontSize(val fontSize: Int) {
    FONT_SIZE_12(12),
    FONT_SIZE_15(15),
    FONT_SIZE_18(18),
    FONT_SIZE_21(21),
    FONT_SIZE_24(24),
    FONT_SIZE_27(27)
}
