package com.zendelia.huangdou.bookcity.entity

/**
 * 插入页类型，用于区分阅读页中插入的页面。
 */
enum class InsertPageType {
    BookEndView,//本书结束页
    AuthorRedPacketView,//作者红包
    ChapterEndView,//章节末广告页
    ForbidAdView,//禁广告
    RankingView,//排行榜
    BookStartView,//章节开始广告
    HotSearchView//热搜
}
