/*
 * Lists the actions an intercept can trigger, each with a numeric code and a description.
 */
package com.zendelia.huangdou.common.entity.intercept

/**
 * 拦截事件动作
 */
enum class InterceptAction (
    var action: Int,
    var desc: String,
) {
    TO_NATIVE(0, "跳转原生页面"),
    TO_LINK(1,"跳转链接"),
    TO_READ(2,"跳转书籍阅读页"),
    TO_VIDEO(3,"播放激励视频"),
    TO_PLAY_TURNTABLE(4,"再转一次大转盘"),
    TO_PLAY_FRAGMENT(5,"再抽一次碎片"),
    NO(6,"无操作"),
}
