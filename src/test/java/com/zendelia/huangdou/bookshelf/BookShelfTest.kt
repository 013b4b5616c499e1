package com.zendelia.huangdou.bookshelf

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.R
import com.zendelia.huangdou.bookcity.reader
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookshelf.home.EditBookShelfActivity
import com.zendelia.huangdou.bookshelf.home.ReadhisActivity
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.search.search.SearchActivity
import com.zendelia.huangdou.search.search.SearchResultActivity
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.huangdou.welfare.WelfareTesting
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.RouteInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookShelfTest {
    private lateinit var splash: Activity
    private val shelf get() = RouteInitializer.getService(IBookShelfService::class.java)!!

    private fun startApp() {
        splash = StartApp.launch()
        waitUntil { UserPrefs.token.isNotEmpty() }
    }

    /** Sends a request as its caller does and waits until the backend has answered it. */
    private fun send(request: BaseRequest<*>) {
        var answered = false
        request.execute(object : MessageCallback() {
            override fun onSuccessMessage(message: String) {
                answered = true
            }
        })
        waitUntil { answered }
    }

    /** The bookshelf tab as the shelf service creates it for the main screen. */
    private fun showShelf(): View {
        val tab = shelf.createBookShelfView(splash)
        (splash as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return tab.requireView()
    }

    private fun click(view: View) {
        Thread.sleep(300) // the app's click handler drops a second click within 20 ms (its timer runs late on a loaded machine)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** The search screen, opened from the shelf tab's search icon. */
    private fun openSearch(): SearchActivity {
        startApp()
        click(showShelf().findViewById(R.id.ivSearch))
        return StartApp.next(splash) as SearchActivity
    }

    private fun searchFor(search: SearchActivity, word: String): SearchResultActivity {
        search.findViewById<EditText>(R.id.etBookName).setText(word)
        click(search.findViewById(R.id.tvSearch))
        return StartApp.next(search) as SearchResultActivity
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

    /** The row of the list that shows [name] as its book name (an ad row keeps the hidden name of the book it showed before). */
    private fun row(list: RecyclerView, name: String): View {
        list.layout(list.left, list.top, list.right, list.bottom) // binds a late change (the shelf's ad put on top) before the tap
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvBookname)?.let { book -> book.isShown && book.text.toString() == name } == true }
    }

    @Test
    fun aBookAddedFromItsDetailsAppearsOnTheShelfOpensTheReaderAndEditModeRemovesIt() {
        startApp()
        BookCityRoutes.openBookDetails(101).navigate(splash)
        val details = StartApp.next(splash)!!
        val add = details.findViewById<TextView>(R.id.tvAddBookStore)
        waitUntil { details.findViewById<TextView>(R.id.tvDes).text.toString() == "雾港夜行" }
        click(add)
        assertEquals("请先登录", toast()) // a guest is sent to sign in first
        StartApp.next(details)!!.finish()
        WelfareTesting.signIn()
        click(add)
        waitUntil { toast() == "已加入书架" && !add.isEnabled }

        val tab = showShelf()
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { "雾港夜行" in texts(list, R.id.tvBookname) } // beside the shelf's ad, when one loads
        StartApp.screenshot(splash, "bookshelf-tab")
        click(row(list, "雾港夜行"))
        assertEquals(101L to "第一章 起雾的夜", reader(splash))

        click(tab.findViewById(R.id.ivMenu))
        click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.tvEdit))
        val edit = StartApp.next(splash) as EditBookShelfActivity
        val editList = edit.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(editList, R.id.tvBookname) == listOf("雾港夜行") }
        click(edit.findViewById(R.id.tvDelete))
        assertEquals("请选择要删除的书籍", toast())
        click(editList.getChildAt(0))
        assertEquals("删除(1)", edit.findViewById<TextView>(R.id.tvDelete).text.toString())
        click(edit.findViewById(R.id.tvDelete))
        click((StartApp.dialogs(edit).single() as ConfirmDialog).requireView().findViewById(R.id.tvConfirm))
        waitUntil { edit.isFinishing } // the last book went, so the screen closes

        var onShelf: Boolean? = null
        shelf.getBookInfo(101).execute(object : com.zendelia.huangdou.common.callback.ObjectCallback<com.zendelia.huangdou.common.entity.ValueResult>(com.zendelia.huangdou.common.entity.ValueResult::class.java) {
            override fun onSuccess(data: com.zendelia.huangdou.common.entity.ValueResult) {
                onShelf = data.result
            }
        })
        waitUntil { onShelf == false }
    }

    @Test
    fun aChapterReadAppearsInReadHistoryOpensThereAndClearEmptiesIt() {
        startApp()
        send(shelf.getBookReadInfo(101, 3, 0)) // as the reader reports the chapter it opens
        click(showShelf().findViewById(R.id.readRecordIcon))
        val history = StartApp.next(splash) as ReadhisActivity
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(list, R.id.tvBookname) == listOf("雾港夜行") }
        assertEquals(listOf("读到：第三章 值夜班的警察"), texts(list, R.id.tvChapter))
        StartApp.screenshot(history, "bookshelf-read-history")
        click(row(list, "雾港夜行"))
        assertEquals(101L to "第三章 值夜班的警察", reader(history)) // at the chapter read last

        click(history.findViewById(R.id.tvRightText))
        click((StartApp.dialogs(history).single() as ConfirmDialog).requireView().findViewById(R.id.tvConfirm))
        waitUntil { list.childCount == 0 && toast() == "删除成功" }
    }

    @Test
    fun aSearchFindsTheBookByAWordOfItsTitleWhichOpensTheReaderAndAnEmptyKeywordIsNotSearched() {
        val search = openSearch()
        click(search.findViewById(R.id.tvSearch))
        assertEquals("请输入搜索内容", toast())
        assertNull(shadowOf(search).nextStartedActivity)

        val result = searchFor(search, "雾港")
        val list = result.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(list, R.id.tvName) == listOf("雾港夜行") }
        StartApp.screenshot(result, "search-result")
        click(list.getChildAt(0))
        assertEquals(101L, reader(result).first)
    }

    @Test
    fun theSearchShowsTheHotBooksAndOneTappedOpensTheReader() {
        val search = openSearch()
        val hot = search.findViewById<RecyclerView>(R.id.rvHot)
        waitUntil { texts(hot, R.id.tvName).take(2) == listOf("星砂剑录", "小满的茶铺") } // hottest first
        click(hot.getChildAt(1))
        assertEquals(201L, reader(search).first)
    }

    @Test
    fun aSearchWithNoMatchShowsTheRankingList() {
        val search = openSearch()
        val result = searchFor(search, "无此书名")
        val list = result.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(list, R.id.tvName).isNotEmpty() }
        StartApp.screenshot(result, "search-no-match")
    }

    @Test
    fun searchHistoryKeepsTheLastEightSearchesNewestFirst() {
        val search = openSearch()
        val words = (1..9).map { "词$it" } + "词3"
        for (word in words) {
            search.findViewById<EditText>(R.id.etBookName).setText(word)
            click(search.findViewById(R.id.tvSearch))
        }
        val again = org.robolectric.Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val his = again.findViewById<LinearLayout>(R.id.llHis)
        val shown = (0 until his.childCount).map { his.getChildAt(it).findViewById<TextView>(R.id.tvHis).text.toString() }
        assertEquals(listOf("词3", "词9", "词8", "词7", "词6", "词5", "词4", "词2"), shown)
        StartApp.screenshot(again, "search-history")
    }
}
