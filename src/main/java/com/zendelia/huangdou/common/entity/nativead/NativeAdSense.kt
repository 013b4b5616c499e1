/*
 * Catalogs native ad placements, tying each numeric location id to a display title and the page it
 * appears on. Callers pass an entry to the ad service to name the slot to fill. Entries are
 * Serializable.
 */
package com.zendelia.huangdou.common.entity.nativead

import com.zendelia.huangdou.common.burytask.page.PageForm

import java.io.Serializable

enum class NativeAdSense(var locationId: Long, var locationTitle: String, var pageCode: PageForm) :
    Serializable {

    BOOKSHELF_HEAVY_RECOMMEND(
        11,
        "书架-重磅书籍推荐",
        PageForm.BOOK_SELF
    ),
    BOOKSHELF_FLOAT_ICON(
        5,
        "书架-悬浮ICON",
        PageForm.BOOK_SELF
    ),
    BOOKSHELF_RIGHT_TOP_ICON(
        9,
        "书架-右上角ICON",
        PageForm.BOOK_SELF
    ),
    BOOKCITY_FLOAT_ICON(
        4,
        "书城-悬浮ICON",
        PageForm.BOOK_STORE
    ),
    BOOKCITY_RIGHT_TOP_ICON(
        8,
        "书城-右上角ICON",
        PageForm.BOOK_STORE
    ),
    UCENTER_FLOAT_ICON(
        7,
        "个人中心-悬浮ICON",
        PageForm.USER_CENTER
    ),
    UCENTER_RIGHT_TOP_ICON(
        10,
        "个人中心-右上角ICON",
        PageForm.USER_CENTER
    ),
    UCENTER_TOP_2X4_GRID(
        1,
        "个人中心--2x4网格_超出可翻页",
        PageForm.USER_CENTER
    ),
    UCENTER_BOTTOM_2X4_GRID(
        2,
        "个人中心-2x4网格_超出可翻页",
        PageForm.USER_CENTER
    ),
    UCENTER_BANNER(
        12,
        "个人中心-banner",
        PageForm.USER_CENTER
    ),
    WELFARE_FLOAT_ICON(
        6,
        "福利中心-悬浮ICON",
        PageForm.WEL_FARE
    ),
    BOOKCITY_READ_MENU_ICON(
        13,
        "书城-阅读器-菜单左上角ICON",
        PageForm.BOOK_READ_PAGE
    ),
    WELFARE_HOT_ACTIVITY(
        14,
        "福利中心-热门活动（2x3网格_超出可翻页）",
        PageForm.WEL_FARE
    ),
    BOOKCITY_READ_MENU_TOP_RIGHT_ICON(
        15,
        "书城-阅读器-顶栏右侧橱窗广告位",
        PageForm.BOOK_READ_PAGE
    ),
    BOOKCITY_READ_MENU_BOTTOM_ICON(
        16,
        "书城-阅读器-底栏菜单橱窗广告位",
        PageForm.BOOK_READ_PAGE
    );


    /**
     * Searches all entries by location id, ignoring the receiver, and returns the page name of the
     * first match. For example, 13 matches BOOKCITY_READ_MENU_ICON and yields
     * PageForm.BOOK_READ_PAGE's pageName. Ids in the shown entries are distinct, so at most one
     * entry matches.
     */
    fun getNativeAdSense(locationId: Long): String? {
        for (it in values()) {
            if (it.locationId == locationId) {
                return it.pageCode.pageName
            }
        }
        // An unmatched id, such as 3, yields an empty string rather than null.
        return ""
    }
}
