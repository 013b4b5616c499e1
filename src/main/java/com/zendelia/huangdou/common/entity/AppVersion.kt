package com.zendelia.huangdou.common.entity

/**
 * @description ：app版本更新信息
 */
class AppVersion {

    /**
     * Both version fields are strings, so comparing them needs parsing, not string order.
     */
    var version = "" //版本号（显示）
    var versionNum = "" //版本号（最新）
    var description = "" //更新日志
    var linkUrl = ""// app下载链接
    var setUpdate = false
    var update = false
}
