/*
 * End-to-end checks of the book-city tab against the test backend. Each test starts from home()
 * and follows taps into the screens that the tab opens. The assertions use titles the backend
 * serves, so whether a book appears shows the channel, filter or order a screen applies. The fixed
 * 360x640 dp xhdpi screen and native graphics keep views() counting the same rows on screen in
 * every run.
 */
package com.zendelia.huangdou.bookcity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.R
import com.zendelia.huangdou.bookcity.cashbook.CashBookListFragment
import com.zendelia.huangdou.bookcity.dialog.CashBookDialog
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Book city (issue 8): from the book-city tab as the main screen creates it, through the screens it opens. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookCityTest {

    @Test
    fun theHomeShowsTheChannelsBannerCardsAndBooks() {
        val home = home()
        StartApp.screenshot(home, "bookcity-home")
        // Channel tabs, a card and a book title must all be on the first screen, without
        // scrolling.
        assertTrue(home.shows("分类", "排行", "完结", "新书", "独家", "都市生活", "星砂剑录"))
        assertFalse(home.shows("小满的茶铺"))
        // a book of a card opens the reader at that book
        home.tap("北境守灯人")
        // nextStartedActivity only reads the started intent, so the test checks its target and
        // extras without running the reader.
        val read = shadowOf(home).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, read.component!!.className)
        assertEquals(104L, read.getLongExtra("book_id", 0))
    }

    @Test
    fun theLastBookReadIsOfferedOnTheHomeAndOpensAtItsChapter() {
        // The reader is opened by route with the application as context, not from the home, so the
        // home built afterwards must find the record the reading left.
        BookCityRoutes.readBookRoute(101, 0, 3).navigate(RuntimeEnvironment.getApplication())
        // reader(null) waits until the page is readable, so the reading position has been recorded
        // before the home loads.
        reader(null)
        val home = home()
        waitUntil { home.shows("雾港夜行", "读到：第三章 值夜班的警察") }
        // The click goes straight to the root of the latest-read view; tap would need one exact
        // text.
        home.findViewById<View>(R.id.mLatestReadHisView).findViewById<View>(R.id.root).performClick()
        // reader returns the book id and the current chapter title, so both where the book opens
        // and where it resumes are checked.
        assertEquals(101L to "第三章 值夜班的警察", reader(home))
    }

    @Test
    fun aGenreOfTheCategoriesListsItsBooks() {
        val classify = open(home(), "分类")
        waitUntil { classify.shows("都市", "玄幻", "历史") }
        // open taps the genre by its exact text, then returns the genre screen that the tap
        // started.
        val genre = open(classify, "历史")
        waitUntil { genre.shows("河湾渡口日记") }
        // A book of another genre must not be listed, so the screen filters rather than showing
        // everything.
        assertFalse(genre.shows("雾港夜行"))
    }

    @Test
    fun theRankingListsTheChannelsBooksHottestFirst() {
        val ranking = open(home(), "排行")
        waitUntil { ranking.shows("星砂剑录", "河湾渡口日记") }
        val names = ranking.texts()
        // texts() keeps the walk order of the list's rows, so a smaller index means the book is
        // listed higher.
        assertTrue(names.indexOf("星砂剑录") < names.indexOf("雾港夜行"))
    }

    @Test
    fun aCardsMoreListsTheCardsBooks() {
        // The first visible "更多" belongs to the first card, whose title the next screen shows.
        val more = open(home(), "更多")
        waitUntil { more.shows("主编力荐", "北境守灯人") }
    }

    @Test
    fun theCashBookPageListsCashBooksAndExplainsThemOnce() {
        val home = home()
        // dialogs also searches the tab's child fragment managers, where the page's dialog would
        // show.
        assertTrue(dialogs(home.supportFragmentManager).none { it is CashBookDialog }) // not before the page is opened
        // as the welfare screens open it
        RouteInitializer.getService(IBookCityService::class.java)!!.openBookCity(home)
        // Index 1 of the pager is the cash-book page.
        assertEquals(1, home.findViewById<ViewPager>(R.id.bookViewPager).currentItem)
        // The page sits in a child fragment manager of the tab, which is why fragments() searches
        // recursively.
        val cash = fragments(home.supportFragmentManager).first { it is CashBookListFragment } as CashBookListFragment
        val list = cash.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
        // The list loads after the page is shown, so the test waits on its adapter's data rather
        // than on text.
        waitUntil { list.data.isNotEmpty() }
        // the cash books of the reader's channel (a guest without one counts as female)
        val expected = if (UserPrefs.likes == 1) setOf("雾港夜行", "县城修车铺") else setOf("小满的茶铺", "将军府的小厨娘")
        // Compared as sets, since only which books appear is checked, not their order.
        assertEquals(expected, list.data.map { (it as BookList.DataBean).name }.toSet())
        // The explanation dialog shows once the page is opened, not before.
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
        // The first answer fills 20 chapters.
        assertEquals(20, adapter.data.size)
        // each scroll to the end asks for the next page; after the last one no more is asked
        repeat(3) {
            list.scrollToPosition(adapter.itemCount - 1)
            waitUntil { adapter.data.size == 24 }
        }
        waitUntil { chapters.shows("第24天 归帆") }
    }

    @Test
    fun aGenreWithoutBooksShowsTheEmptyState() {
        // The genre screen is reached by route with a genre the backend has no books for, so only
        // the empty state can show.
        BookCityRoutes.rankingActivity2Route("男频", "0", "武侠", true).navigate(RuntimeEnvironment.getApplication())
        val genre = StartApp.next(null)!!
        // The empty-state text appears once the empty answer has arrived.
        waitUntil { genre.shows("暂无数据") }
    }
}
