/*
 * Declares the calls the reading settings menu makes on the reading page: text layout (line space,
 * font size), look (eye protection, day or night, color theme), the page-turn animation, closing
 * the menu, opening the contents, and jumping to a chapter by index.
 */
package com.zendelia.huangdou.bookcity.read.controller

import com.zendelia.huangdou.bookcity.widegt.page.PageMode
import com.zendelia.huangdou.common.entity.ColorTheme
import com.zendelia.huangdou.common.entity.DayNightMode
import com.zendelia.huangdou.common.entity.LineSpaceMode

/**
 * 阅读设置菜单对阅读页的操作。
 */
interface PageViewController {
    fun setLineSpace(mode: LineSpaceMode)

    fun setProtectEye(isOpened: Boolean)

    fun setPageAnim(pageMode: PageMode)

    fun setDayNightMode(mode: DayNightMode)

    fun setColorTheme(theme: ColorTheme)

    fun setFontSize(fontSize: Int)

    fun hideReadMenu()

    fun openChapterDirectory()

    /** Opens the chapter at this index of the chapter list. */
    fun setPageAnimProgress(chapterIndex: Int)
}
