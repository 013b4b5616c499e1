package com.zendelia.huangdou.bookcity

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.R
import com.zendelia.huangdou.bookcity.cashbook.CashBookListFragment
import com.zendelia.huangdou.bookcity.dialog.CashBookDialog
import com.zendelia.huangdou.common.entity.BookList
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.lib.route.RouteInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Book city (issue 8): from the book-city tab as the main screen creates it, through the screens it opens. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookCityTest {

    /** The views on screen (not those of a pager's neighbouring pages or scrolled out of sight). */
    private fun views(v: View): List<View> = if (!v.isShown || !v.getLocalVisibleRect(Rect())) emptyList()
    else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun Activity.texts() = views(window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    private fun Activity.shows(vararg text: String) = texts().let { shown -> text.all { t -> shown.any { it.contains(t) } } }

    /** Taps the view showing [text], or the clickable item or tab holding it. */
    private fun Activity.tap(text: String) {
        var v: View = views(window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /** The list of this screen (the one on top in a pager) whose adapter holds more than headers. */
    private fun Activity.list() = views(window.decorView).filterIsInstance<RecyclerView>()
        .last { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }

    /** The book-city tab as the main screen creates it (IBookCityService.createBannerView). */
    private fun home(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = RouteInitializer.getService(IBookCityService::class.java)!!.createBannerView(host)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitUntil { host.shows("主编力荐", "雾港夜行") }
        return host
    }

    /** The dialogs showing, also those of the pages' own fragment managers. */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun dialogs(fm: FragmentManager) = fragments(fm).filter { it is DialogFragment && it.dialog?.isShowing == true }

    private fun open(from: Activity, text: String): Activity {
        from.tap(text)
        return StartApp.next(from)!!
    }

    @Test
    fun theHomeShowsTheChannelsBannerCardsAndBooks() {
        val home = home()
        StartApp.screenshot(home, "bookcity-home")
        assertTrue(home.shows("分类", "排行", "完结", "新书", "独家", "都市生活", "星砂剑录"))
        assertFalse(home.shows("小满的茶铺"))
    }

    @Test
    fun aGenreOfTheCategoriesListsItsBooks() {
        val classify = open(home(), "分类")
        waitUntil { classify.shows("都市", "玄幻", "历史") }
        val genre = open(classify, "历史")
        waitUntil { genre.shows("河湾渡口日记") }
        assertFalse(genre.shows("雾港夜行"))
    }

    @Test
    fun theRankingListsTheChannelsBooksHottestFirst() {
        val ranking = open(home(), "排行")
        waitUntil { ranking.shows("星砂剑录", "河湾渡口日记") }
        val names = ranking.texts()
        assertTrue(names.indexOf("星砂剑录") < names.indexOf("雾港夜行"))
    }

    @Test
    fun aCardsMoreListsTheCardsBooks() {
        val more = open(home(), "更多")
        waitUntil { more.shows("主编力荐", "北境守灯人") }
    }

    @Test
    fun theCashBookPageListsCashBooksAndExplainsThemOnce() {
        val home = home()
        // as the welfare screens open it
        RouteInitializer.getService(IBookCityService::class.java)!!.openBookCity(home)
        assertEquals(1, home.findViewById<ViewPager>(R.id.bookViewPager).currentItem)
        val cash = fragments(home.supportFragmentManager).first { it is CashBookListFragment } as CashBookListFragment
        val list = cash.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
        waitUntil { list.data.isNotEmpty() }
        // the cash books of the reader's channel (a guest without one counts as female)
        val expected = if (UserPrefs.likes == 1) setOf("雾港夜行", "县城修车铺") else setOf("小满的茶铺", "将军府的小厨娘")
        assertEquals(expected, list.data.map { (it as BookList.DataBean).name }.toSet())
        assertTrue(dialogs(home.supportFragmentManager).any { it is CashBookDialog })
    }

    @Test
    fun aFinishedBooksDetailsOpenItsChapterListWhichPagesToTheLastChapter() {
        val finished = open(home(), "完结")
        waitUntil { finished.shows("河湾渡口日记") }
        assertFalse(finished.shows("雾港夜行"))
        val details = open(finished, "河湾渡口日记")
        waitUntil { details.shows("河湾渡口日记", "完结") }
        StartApp.screenshot(details, "bookcity-details")
        details.findViewById<View>(R.id.tvBookChapters).performClick()
        val chapters = StartApp.next(details)!!
        waitUntil { chapters.shows("第1天 春汛") }
        val list = chapters.list()
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        assertEquals(20, adapter.data.size)
        // each scroll to the end asks for the next page; after the last one no more is asked
        repeat(3) {
            list.scrollToPosition(adapter.itemCount - 1)
            waitUntil { adapter.data.size == 24 }
        }
        waitUntil { chapters.shows("第24天 归帆") }
    }
}
