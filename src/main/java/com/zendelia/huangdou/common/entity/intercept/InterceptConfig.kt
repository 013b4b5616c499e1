/*
 * Room entity for one intercept rule, keyed by intercept_id, that ties an event code on a page to
 * a term code and an action code, with the action's dialog image, link, target page or book, a
 * sort order and a frequency cap.
 */
package com.zendelia.huangdou.common.entity.intercept

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * term defaults to -1, the code of InterceptTerm.ANY; action also defaults to -1, which no
 * InterceptAction code uses.
 */
@Entity(tableName = "intercept_config_entity")
class InterceptConfig {
    /**
     * 拦截配置id
     */
    @PrimaryKey
    @ColumnInfo(name = "intercept_id")
    var id: String = ""

    /**
     * 事件  InterceptEvent
     */
    @ColumnInfo(name = "event")
    var event: Int = 0

    /**
     * 页面码
     */
    @ColumnInfo(name = "page_code")
    var pageCode: String = ""

    /**
     * 生效条件  InterceptTerm
     */
    @ColumnInfo(name = "term")
    var term: Int = -1

    /**
     * 拦截触发动作
     */
    @ColumnInfo(name = "action")
    var action: Int = -1

    /**
     * 拦截提示弹窗图片
     */
    @ColumnInfo(name = "dialog_img")
    var dialogImg: String = ""

    /**
     * 拦截链接配置
     */
    @ColumnInfo(name = "link")
    var link: String = ""

    /**
     * 拦截跳转页面页码
     */
    @ColumnInfo(name = "to_page_code")
    var toPageCode: String = ""

    /**
     * 绑定的书籍id
     */
    @ColumnInfo(name = "bookId")
    var bookId: Long = 0

    /**
     * 配置顺序
     */
    @ColumnInfo(name = "sort")
    var sort: Int = 0

    /**
     * 最大触发频次
     */
    @ColumnInfo(name = "frequency")
    var frequency: Int = 0
}
