/*
 * Drives the bookshelf tab, read history and search screens end to end under Robolectric, against
 * the test backend, from a fresh install in each test. startApp sets the shared splash activity.
 * showShelf, the routes and openReader use it as their host, so startApp must run before any of
 * them. Screens are reached by tapping views and taking the next started activity from
 * StartApp.next. Asynchronous backend answers are awaited with waitUntil on list texts, toasts or
 * button labels. Reader tests page forward with synthetic taps in turnTo until an insert page
 * shows.
 */
package com.zendelia.huangdou.bookshelf

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.R
import com.zendelia.huangdou.bookcity.details.BookCityDetailsActivity
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.bookcity.read.ReaderTest
import com.zendelia.huangdou.bookcity.reader
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.widegt.BookStartView
import com.zendelia.huangdou.bookcity.widegt.ChapterEndView
import com.zendelia.huangdou.bookcity.widegt.HotSearchView
import com.zendelia.huangdou.bookcity.widegt.chapterend.BookView
import com.zendelia.huangdou.bookcity.widegt.page.PageView
import com.zendelia.huangdou.bookshelf.home.EditBookShelfActivity
import com.zendelia.huangdou.bookshelf.home.ReadhisActivity
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.search.search.SearchActivity
import com.zendelia.huangdou.search.search.SearchResultActivity
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.user.login.LoginActivity
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.huangdou.testing.newProcess
import com.zendelia.huangdou.welfare.WelfareTesting
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.RouteInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.PrivacyPolicyTipsDialog
import java.time.Duration

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookShelfTest {
    /**
     * Set by startApp. Reading it before that throws UninitializedPropertyAccessException, which
     * fails any helper that shows the tab or navigates.
     */
    private lateinit var splash: Activity
    /**
     * Looked up on every access rather than cached, so it comes from the route registry of the
     * current process; the !! fails the test if no bookshelf service is registered.
     */
    private val shelf get() = RouteInitializer.getService(IBookShelfService::class.java)!!

    @Before
    fun fresh() = newProcess() // each test starts as a new install: a guest without a shelf or history

    /**
     * Starts the app and waits for its guest session, set twice: by the splash, which then asks for the privacy
     * agreement, and by the session refresh that its hour-packet preload, sent unsigned, sets off before it is replayed.
     * A sign-in before the second would be overwritten by the guest.
     */
    private fun startApp() {
        // Cleared first, so the wait below sees this launch's preload answer and not a value left
        // over from earlier.
        WelfarePresenter.instance.cashBookList.value = null
        splash = StartApp.launch()
        waitUntil { StartApp.dialogs(splash).any { it is PrivacyPolicyTipsDialog } && WelfarePresenter.instance.cashBookList.value != null }
    }

    /** Sends a request as its caller does and waits until the backend has answered it. */
    private fun send(request: BaseRequest<*>) {
        // Only onSuccessMessage sets the flag, so a request answered with an error leaves it false
        // and does not end the wait.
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
        // Each call creates and adds a new tab fragment over android.R.id.content, so every call
        // gives a freshly loading shelf. commitNow attaches it at once, and idling the looper runs
        // its posted work before the view is read.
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

    /**
     * Reads the text under the given id from each attached child, in layout order, skipping
     * children that lack the id; rows not laid out are not read.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** The search screen, opened from the shelf tab's search icon. */
    private fun openSearch(): SearchActivity {
        // Launches the app itself, so tests that open search do not call startApp.
        startApp()
        click(showShelf().findViewById(R.id.ivSearch))
        return StartApp.next(splash) as SearchActivity
    }

    /**
     * The cast fails the test if the tap opens anything other than the result screen.
     */
    private fun searchFor(search: SearchActivity, word: String): SearchResultActivity {
        search.findViewById<EditText>(R.id.etBookName).setText(word)
        click(search.findViewById(R.id.tvSearch))
        return StartApp.next(search) as SearchResultActivity
    }

    /**
     * Null when no toast was shown or the latest one has no tvToast view.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

    /** The row of the list that shows [name] as its book name (an ad row keeps the hidden name of the book it showed before). */
    private fun row(list: RecyclerView, name: String): View {
        list.layout(list.left, list.top, list.right, list.bottom) // binds a late change (the shelf's ad put on top) before the tap
        // first throws NoSuchElementException when no shown row carries the name.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvBookname)?.let { book -> book.isShown && book.text.toString() == name } == true }
    }

    /** Waits until the shelf tab lists these books (it loads the shelf from the backend). */
    private fun assertShelved(vararg names: String) {
        // containsAll lets other books or an ad share the list; the wait ends once every name is
        // laid out.
        val list = showShelf().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(list, R.id.tvBookname).containsAll(names.toList()) }
    }

    /** The reader at a chapter of the book, opened by the book city's route, once it shows its page. */
    private fun openReader(bookId: Long, chapterNo: Int): ReadActivity {
        BookCityRoutes.readBookRoute(bookId, 0, chapterNo).navigate(splash)
        val read = StartApp.next(splash) as ReadActivity
        ReaderTest.readable(read)
        return read
    }

    /** Taps the page's right edge, turning it forward, until the insert page holding a [T] is on screen. */
    private inline fun <reified T : View> turnTo(read: ReadActivity): T {
        val page = read.findViewById<PageView>(R.id.mPvPage)
        // Looks for a T among the page's children before each of up to ten taps, so a T already on
        // screen is returned without turning.
        repeat(10) {
            (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<T>().firstOrNull()?.let { return it }
            Thread.sleep(450) // the page takes no tap within 400 ms of the last one
            val at = SystemClock.uptimeMillis()
            // At 90% of width and height the tap falls at the lower right. If the page fills the
            // 720 × 1280 px screen the config gives, that is (648, 1152). The up event is stamped
            // 50 ms after the down.
            page.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, page.width * 0.9f, page.height * 0.9f, 0))
            page.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, page.width * 0.9f, page.height * 0.9f, 0))
            // Advancing the looper clock a second runs the turn's posted work. computeScroll is
            // then called directly so the page settles, and a last idle runs what that posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            page.computeScroll()
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("no ${T::class.simpleName} in 10 pages")
    }

    @Test
    fun aBookAddedFromItsDetailsAppearsOnTheShelfOpensTheReaderAndEditModeRemovesIt() {
        startApp()
        // Book 101 is the book the backend serves under the title awaited below. The details load
        // asynchronously, so the tap waits until the description field shows it.
        BookCityRoutes.openBookDetails(101).navigate(splash)
        val details = StartApp.next(splash)!!
        val add = details.findViewById<TextView>(R.id.tvAddBookStore)
        waitUntil { details.findViewById<TextView>(R.id.tvDes).text.toString() == "雾港夜行" }
        click(add)
        assertEquals("请先登录", toast()) // a guest is sent to sign in first
        // The sign-in screen the guest's tap opened is closed, which brings the test back to the
        // details screen.
        StartApp.next(details)!!.finish()
        WelfareTesting.signIn()
        click(add)
        // The add button is disabled once the book is shelved, alongside the success toast.
        waitUntil { toast() == "已加入书架" && !add.isEnabled }

        val tab = showShelf()
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { "雾港夜行" in texts(list, R.id.tvBookname) } // beside the shelf's ad, when one loads
        StartApp.screenshot(splash, "bookshelf-tab")
        click(row(list, "雾港夜行"))
        assertEquals(101L to "第一章 起雾的夜", reader(splash))

        click(tab.findViewById(R.id.ivMenu))
        // The menu icon opens a popup window, and its edit entry is reached through Robolectric's
        // latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.tvEdit))
        val edit = StartApp.next(splash) as EditBookShelfActivity
        val editList = edit.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(editList, R.id.tvBookname) == listOf("雾港夜行") }
        click(edit.findViewById(R.id.tvDelete))
        // Deleting with nothing selected shows a toast instead of a confirmation.
        assertEquals("请选择要删除的书籍", toast())
        click(editList.getChildAt(0))
        // Selecting the single row puts the selected count into the delete button's label.
        assertEquals("删除(1)", edit.findViewById<TextView>(R.id.tvDelete).text.toString())
        click(edit.findViewById(R.id.tvDelete))
        // single() fails if any dialog other than the confirmation is open.
        click((StartApp.dialogs(edit).single() as ConfirmDialog).requireView().findViewById(R.id.tvConfirm))
        waitUntil { edit.isFinishing } // the last book went, so the screen closes

        var onShelf: Boolean? = null
        // Checks the removal on the backend too. onShelf stays null while the answer is pending,
        // and the wait ends when the result flag comes back false.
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
        WelfareTesting.signIn() // a reader of its own: the backend keeps the guest of this device, and its reading, across tests
        send(shelf.getBookReadInfo(101, 3, 0)) // as the reader reports the chapter it opens
        click(showShelf().findViewById(R.id.readRecordIcon))
        val history = StartApp.next(splash) as ReadhisActivity
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // The history lists exactly the one reported book, and its chapter line names chapter 3.
        waitUntil { texts(list, R.id.tvBookname) == listOf("雾港夜行") }
        assertEquals(listOf("读到：第三章 值夜班的警察"), texts(list, R.id.tvChapter))
        StartApp.screenshot(history, "bookshelf-read-history")
        click(row(list, "雾港夜行"))
        assertEquals(101L to "第三章 值夜班的警察", reader(history)) // at the chapter read last

        // The title bar's right text clears the history after a confirmation.
        click(history.findViewById(R.id.tvRightText))
        click((StartApp.dialogs(history).single() as ConfirmDialog).requireView().findViewById(R.id.tvConfirm))
        waitUntil { list.childCount == 0 && toast() == "删除成功" }
    }

    @Test
    fun aSearchFindsTheBookByAWordOfItsTitleWhichOpensTheReaderAndAnEmptyKeywordIsNotSearched() {
        val search = openSearch()
        // Tapping search with an empty box shows a toast and starts no activity, which the null
        // nextStartedActivity checks.
        click(search.findViewById(R.id.tvSearch))
        assertEquals("请输入搜索内容", toast())
        assertNull(shadowOf(search).nextStartedActivity)

        // A word from the title finds exactly that one book.
        val result = searchFor(search, "雾港")
        val list = result.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { texts(list, R.id.tvName) == listOf("雾港夜行") }
        StartApp.screenshot(result, "search-result")
        click(list.getChildAt(0))
        // Only the book id from the reader pair is compared, not the chapter title.
        assertEquals(101L, reader(result).first)
    }

    @Test
    fun theSearchShowsTheHotBooksAndOneTappedOpensTheReader() {
        val search = openSearch()
        val hot = search.findViewById<RecyclerView>(R.id.rvHot)
        waitUntil { texts(hot, R.id.tvName).take(2) == listOf("星砂剑录", "小满的茶铺") } // hottest first
        // The second hot book, which opens in the reader as book 201.
        click(hot.getChildAt(1))
        assertEquals(201L, reader(search).first)
    }

    @Test
    fun aSearchWithNoMatchShowsTheRankingList() {
        val search = openSearch()
        val result = searchFor(search, "无此书名")
        val list = result.findViewById<RecyclerView>(R.id.recyclerView)
        // Only checks that some names are listed; their content is left to the screenshot.
        waitUntil { texts(list, R.id.tvName).isNotEmpty() }
        StartApp.screenshot(result, "search-no-match")
    }

    @Test
    fun searchHistoryKeepsTheLastEightSearchesNewestFirst() {
        val search = openSearch()
        // Ten searches: nine distinct words, then 词3 again. After 词1 to 词9, the eight kept are 词9
        // back to 词2, with 词1 dropped. The repeated 词3 then moves to the front instead of adding a
        // duplicate. That gives 词3, 词9 … 词4, 词2, as asserted below.
        val words = (1..9).map { "词$it" } + "词3"
        for (word in words) {
            search.findViewById<EditText>(R.id.etBookName).setText(word)
            click(search.findViewById(R.id.tvSearch))
        }
        // A new SearchActivity is built, so the history shown comes from what was stored, not from
        // the first screen's views.
        val again = org.robolectric.Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val his = again.findViewById<LinearLayout>(R.id.llHis)
        val shown = (0 until his.childCount).map { his.getChildAt(it).findViewById<TextView>(R.id.tvHis).text.toString() }
        assertEquals(listOf("词3", "词9", "词8", "词7", "词6", "词5", "词4", "词2"), shown)
        StartApp.screenshot(again, "search-history")
    }

    @Test
    fun aBookAddedOnTheReadersBookStartPageIsOnTheShelf() {
        startApp()
        WelfareTesting.signIn()
        // Opens chapter 1 of book 103 and turns forward until the book start page shows, then
        // takes its add button.
        val add = turnTo<BookStartView>(openReader(103, 1)).findViewById<View>(R.id.addStore)
        click(add)
        // The add button hides once the book is shelved.
        waitUntil { !add.isShown && toast() == "已加入书架" }
        assertShelved("县城修车铺")
    }

    @Test
    fun booksAddedOnTheReadersHotSearchAndChapterEndPagesAreOnTheShelfAndTheirButtonsThenOpenThem() {
        startApp()
        // every third chapter ends in a ranking, hot-search or ad-free page by turns: the sixth chapter's is the hot search
        val hot = turnTo<HotSearchView>(openReader(105, 6))
        val button = hot.findViewById<TextView>(R.id.tvRead)
        // The page's content arrives after a load, so the tap waits until the root is shown and
        // the button offers to add the book.
        waitUntil { hot.findViewById<View>(R.id.root).isShown && button.text.toString() == "加入书架" }
        // Stored to check later that the reader and the shelf show this same book.
        val hotBook = hot.findViewById<TextView>(R.id.tvName).text.toString()
        click(button)
        assertEquals(LoginActivity::class.java, StartApp.next(hot.context as ReadActivity)!!.apply { finish() }.javaClass) // a guest signs in first
        WelfareTesting.signIn()
        click(button)
        // Once the book is shelved, the button's label changes, and its next tap opens that book
        // in the reader.
        waitUntil { button.text.toString() == "立即阅读" }
        click(button)
        reader(hot.context as ReadActivity)
        // reader waits for the newly opened reader; the book it shows is read from ReadActivity's
        // static bookData.
        assertEquals(hotBook, ReadActivity.bookData!!.name)

        // the chapter-end page offers one of five cards at random, anew at each showing: the book card is awaited
        val end = turnTo<ChapterEndView>(openReader(201, 1))
        val cards = end.findViewById<LinearLayout>(R.id.content)
        // Each pass clears the cards, refreshes and waits for a new card. At one chance in five
        // per showing, 60 showings miss the book card with odds of (4/5)^60, about 1.5 in a
        // million.
        for (showing in 1..60) {
            if (cards.getChildAt(0) is BookView) break
            // Emptying the container first makes the childCount wait see the new card, not the old
            // one.
            cards.removeAllViews()
            end.refresh() // as PageView does when it shows the page
            waitUntil { cards.childCount > 0 }
        }
        assertEquals("长安绣坊记", cards.findViewById<TextView>(R.id.bookTitleText).text.toString()) // the channel's hottest other book
        // The first tap shelves the book and relabels the button. The second then opens the book's
        // details screen instead of adding it again.
        val add = cards.findViewById<TextView>(R.id.addBookShelfText)
        click(add)
        waitUntil { add.text.toString() == "立即阅读" }
        click(add)
        val details = StartApp.next(end.context as ReadActivity) as BookCityDetailsActivity
        waitUntil { details.findViewById<TextView>(R.id.tvDes).text.toString() == "长安绣坊记" }
        assertShelved(hotBook, "长安绣坊记")
    }
}
