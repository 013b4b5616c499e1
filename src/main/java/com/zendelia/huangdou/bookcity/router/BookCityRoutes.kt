/*
 * Builds navigation requests for the book-city screens, each keyed by a path string, with
 * arguments attached under string keys. The fragment getters navigate right away with the given
 * Activity or Context and cast the result to the type the caller expects. The activity openers
 * instead return the RouteBuilder, so the caller adds anything else and navigates. The reader and
 * details openers first finish any instances of those activities still found by class name in
 * ActivityStackManager, so the new screen replaces them.
 */
package com.zendelia.huangdou.bookcity.router

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.view.paging.BasePagingFragmentSearch
import com.zendelia.lib.core.common.view.BaseFragment
import com.zendelia.lib.route.RouteBuilder

object BookCityRoutes {
    // 获取书城界面的 Fragment
    fun getBookCityFragment(activity: Activity): BaseFragment {
        val route = RouteBuilder("/bookCity/bookCity")
        val fragment = route.navigate(activity)
        // The cast fails at runtime if navigate returns anything other than a BaseFragment.
        return fragment as BaseFragment
    }

    // 获取书城分类的 Fragment
    fun getBookCityTypeFragment(activity: Activity, type: String): BaseFragment {
        val route =RouteBuilder("/bookCity/bookCityTypeFragment")
        // The key must match the one the target screen reads. This screen takes the value under
        // "category", while the type-search screen takes it under "type".
        route.withString("category", type)
        val fragment = route.navigate(activity)
        return fragment as BaseFragment
    }

    // 获取书城分类搜索 Fragment
    fun getBookCityTypeSearchFragment(
        activity: Activity,
        type: String
    ): BasePagingFragmentSearch<*, *> {
        val route = RouteBuilder("/bookCity/bookCityType").apply { withString("type", type) }
        val fragment = route.navigate(activity)
        // With star projections the cast checks only the class, not its type arguments.
        return fragment as BasePagingFragmentSearch<*, *>
    }

    // 获取变现书籍列表 Fragment
    fun getCashBookListFragment(context: Context, category: String): Fragment {
        val route = RouteBuilder("/bookCity/cashBookList").apply { withString("category", category) }
        // This getter accepts any Context rather than an Activity and returns a plain Fragment.
        val fragment = route.navigate(context)
        return fragment as Fragment
    }

    // 获取排行榜 Fragment
    fun getRankingFragment(
        activity: Activity,
        category: String,
        type: String
    ): BasePagingFragmentSearch<*, *> {
        val route = RouteBuilder("/bookCity/bookCityRankingFragment").apply {
            withString("category", category)
            // The type value is sent under "params_type", not "type".
            withString("params_type", type)
        }
        val fragment = route.navigate(activity)
        return fragment as BasePagingFragmentSearch<*, *>
    }

    // 获取排行榜 Fragment（第二版）
    fun getRankingFragment2(
        activity: Activity,
        category: String,
        type: String
    ): BasePagingFragmentSearch<*, *>{
        val route = RouteBuilder("/bookCity/bookCityRankingFragment2").apply {
            withString("category", category)
            withString("params_type", type)
        }
        val fragment = route.navigate(activity)
        return fragment as BasePagingFragmentSearch<*, *>
    }

    // 打开阅读界面
    fun readBookRoute(
        bookId: Long = 0,
        chapterId: Long = 0,
        chapterNo: Int = 0,
        bookName: String = "",
        isFromHistory: Boolean = false
    ): RouteBuilder {
        // 关闭阅读界面之前的阅读界面
        val activities = ActivityStackManager.getActivitiesByClassName("com.zendelia.huangdou.bookcity.read.ReadActivity")
        if (activities.isNotEmpty()) {
            // The old readers are finished while the route is being built, before the caller
            // navigates. Calling this without navigating still closes them.
            activities.forEach {
                it.finish()
            }
        }
        // Default values are also written as extras, so the reader always receives all five keys.
        return RouteBuilder("/bookCity/Read").apply {
            withLong("book_id", bookId)
            withLong("chapter_id", chapterId)
            withInt("chapter_no", chapterNo)
            withString("book_name", bookName)
            withBoolean("is_from_history", isFromHistory)
        }
    }

    // 打开分类
    fun classifyRoute(category: String): RouteBuilder {
        return RouteBuilder("/bookCity/bookCityClassify").apply {
            withString("category", category)
        }
    }

    // 打开更多设置
    fun moreSettingRoute(): RouteBuilder {
        return RouteBuilder("/bookCity/moreSetting")
    }

    // 打开排行榜
    fun rankingRoute(category: String, type: String): RouteBuilder {
        return RouteBuilder("/bookCity/bookCityRanking").apply {
            withString("category", category)
            withString("params_type", type)
        }
    }

    // 打开排行榜（第二版）
    fun rankingActivity2Route(category: String, bookId: String, title: String, isFromClassify: Boolean): RouteBuilder{
        // This route takes the same four arguments as rankingActivityRoute and differs only in its
        // path and in having no defaults.
        return RouteBuilder("/bookCity/bookCityRankingActivity2").apply {
            withString("category", category)
            withString("bookId", bookId)
            withString("title", title)
            withBoolean("isFromClassify",isFromClassify)
        }
    }

    // 打开排行榜
    fun rankingActivityRoute(
        category: String = "",
        bookId: String,
        title: String,
        isFromClassify: Boolean = false
    ): RouteBuilder {
        return RouteBuilder("/bookCity/bookCityRankingActivity").apply {
            withString("category", category)
            withString("bookId", bookId)
            withString("title", title)
            withBoolean("isFromClassify", isFromClassify)
        }
    }

    // 打开书籍目录
    fun chapterListRoute(book: BookEntity.DataBean): RouteBuilder {
        return RouteBuilder("/bookCity/chapterList").apply {
            // The whole entity is passed as a Serializable under book_entity, not just its id.
            withSerializable("book_entity", book)
        }
    }

    //书籍详情，先关闭已打开的详情界面
    fun openBookDetails(bookId: Long): RouteBuilder {
        // Uses the same close-then-build pattern as readBookRoute, so at most the new details
        // screen remains after navigation.
        val activities = ActivityStackManager.getActivitiesByClassName("com.zendelia.huangdou.bookcity.details.BookCityDetailsActivity")
        if (activities.isNotEmpty()) {
            activities.forEach {
                it.finish()
            }
        }
        return RouteBuilder("/bookCity/bookDetails").apply {
            withLong("book_id", bookId)
        }
    }

    fun submitErrorRoute(): RouteBuilder {
        // Sends no arguments.
        return RouteBuilder("/bookCity/submitError")
    }
}
