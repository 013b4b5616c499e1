/*
 * Lists the events that can trigger an intercept, each with a numeric code and a description.
 */
package com.zendelia.huangdou.common.entity.intercept

/**
 * 拦截事件
 */
enum class InterceptEvent(
    var event: Int,
    var desc: String
) {
    BACK(0, "退出或关闭页面"),
    RANGE_FIVE_MIN_CHAPTER_END(1, "阅读超过5分钟&翻到每5章的章节尾"),
    FINISH_TURNTABLE(2, "完成大转盘活动"),
    FINISH_FRAGMENT(3, "完成抽碎片活动"),
    FINISH_TURNTABLE_FRAGMENT(4, "完成大转盘活动&完成集碎片活动")
}
