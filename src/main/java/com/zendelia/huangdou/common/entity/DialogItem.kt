package com.zendelia.huangdou.common.entity

class DialogItem {
    var dialogImg: String = ""
    var id:Int = 0
    var pageCode = 0 //页面code
    /**
     * Note that -1 and 0 are both H5 variants.
     */
    var nativePage = 0 // -1h5原生 0h5 1原生
    var type = 0 //任务类型 0普通活动 1拉新活动
    var jumpUrl: String = "" // 跳转地址
    var bookId = 0L // 书籍ID
    var action: Int = 0 //跳转行为 0不跳转 1奖励任务拉新 2跳转URL 3跳转书籍详情
    var userType: Int = 0 //用户处理 0未登录 1登录用户
    var frequency: Int = 0 //频次
    var sort = 0 //排序
    var conditions = 0 //阅读进度
}
