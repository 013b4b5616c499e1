/*
 * Reading-page settings holding display times, images, weights and the chapter-end lists.
 */
package com.zendelia.huangdou.common.entity

class ReadPageConfig {
    var insertPageAdvFreeCoin: Int = 0
    var readBottomBannerTime: Long = 0L //阅读底栏展示banner
    var readToLoginTipTime: Long = 0L //阅读页展示引导登录
    var readToWelfareTipTime: Long = 0L //阅读页展示福利
    /**
     * Each weight defaults to 1, so items keep an equal share until a value is set.
     */
    var insertPageAdvFreeWeight = 1
    var insertPageRankWeight = 1
    var insertPageAdvFreeImg: String = ""
    /**
     * Each element is a Room entity keyed by chapterShow.
     */
    var renewalRedPacketList: ArrayList<ChapterEndInsertPageEntity> = arrayListOf()
    var insertPageBookStartRedPacketImg = ""
    var readBottomBannerImg = ""
    var readBottomBannerDialogImg = ""
    var readChapterStartDialogImg = ""
    var readToWelfareTipImg = ""
    var readToLoginTipImg = ""
    var chapterEndInsetDialogList: ArrayList<ChapterEndDialog> = arrayListOf()
    var readHotSearchWeight: Int = 1 //阅读页搜索热词权重

}
