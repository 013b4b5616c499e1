/*
 * Exposes book-city features to other modules: channel query parameters, routes to book and
 * category detail pages, tab and fragment requests, a banner view, and direct opening.
 */
package com.zendelia.huangdou.common.provider

import android.app.Activity
import android.content.Context

import androidx.collection.ArrayMap

import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.IServiceProvider
import com.zendelia.lib.route.RouteBuilder

interface IBookCityService : IServiceProvider {

    /**
     * @param category 类别
     * @param paramsType 参数类型
     */
    fun getChannelParams(category: String, paramsType: String): ArrayMap<String, String>

    /**
     * Only bookId is required; omitted chapter values default to 0, the name to empty and
     * isFromHistory to false.
     */
    fun toBookCityDetail(
        bookId: Long,
        chapterId: Long = 0L,
        chapterNo: Int = 0,
        bookName: String = "",
        isFromHistory: Boolean = false
    ): RouteBuilder

    fun toCategoryDetail(category: String): RouteBuilder

    fun getBookCityTab(): GetRequest

    fun getBookCityFragment(): GetRequest

    fun createBannerView(activity: Activity): PageView2

    fun openBookCity(context: Context)
}
