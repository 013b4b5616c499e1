/*
 * Declares the calls the contents drawer makes on the reading page: open a chapter, jump to a
 * page, close the drawer.
 */
package com.zendelia.huangdou.bookcity.read

/**
 * 目录与书签抽屉对阅读页的操作。
 */
interface BookmarkItem {
    interface ReadView {
        /** Opens the chapter with this number at this page (0-based). */
        fun jumpToPage(chapterNo: Int, pagePos: Int)

        /** Opens the chapter at this index of the chapter list. */
        fun jumpToChapter(dataPosition: Int)

        fun closeContents()
    }
}
