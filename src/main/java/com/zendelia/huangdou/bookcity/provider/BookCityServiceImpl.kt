/*
 * Exposes book-city features to other modules through IBookCityService, registered under an
 * ARouter path so callers can look it up. Most methods hand off directly: request parameters and
 * GET requests come from BookChapterApi, and routes and the banner page come from BookCityRoutes.
 * openBookCity also calls the app service to open the home tab before posting bus events. The
 * class holds no state.
 */
package com.zendelia.huangdou.bookcity.provider

import android.app.Activity
import android.content.Context
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.RouteBuilder
import com.zendelia.lib.route.RouteInitializer

@Route(path = "/bookCity/bookCityService")
class BookCityServiceImpl : IBookCityService {

    override fun init(context: Context) {
        super.init(context)
    }

    override fun getChannelParams(category: String, paramsType: String): ArrayMap<String, String> {
        return BookChapterApi.categoryParams(category, paramsType)
    }

    override fun createBannerView(activity: Activity): PageView2 {
        // The cast assumes the book-city fragment is a PageView2 and throws otherwise.
        return BookCityRoutes.getBookCityFragment(activity) as PageView2
    }


    override fun toBookCityDetail(bookId: Long, chapterId: Long, chapterNo: Int, bookName: String, isFromHistory: Boolean): RouteBuilder {
        return BookCityRoutes.readBookRoute(bookId, chapterId, chapterNo, bookName, isFromHistory)
    }

    override fun toCategoryDetail(category: String): RouteBuilder {
        return BookCityRoutes.classifyRoute(category)
    }

    override fun openBookCity(context: Context) {

        val appService = RouteInitializer.getService(IAppService::class.java)
        // If no IAppService is registered or it has no home tab, navigation is skipped, but both
        // events are still posted.
        appService?.getHomeTab()?.navigate(context)

        BusEvents.goBookCityEvent().post(Unit)
        // The value 3 reaches subscribers of the type-switch event unchanged.
        BusEvents.switchBookCityTypeEvent().post(3)
    }

    override fun getBookCityFragment(): GetRequest {
        // Despite the method name, this returns the welfare-money books request, not a fragment.
        return BookChapterApi.welfareMoneyBooks()
    }

    override fun getBookCityTab(): GetRequest {
        return BookChapterApi.booksList()
    }
}
