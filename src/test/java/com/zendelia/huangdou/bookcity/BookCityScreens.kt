/*
 * Helpers that drive the running app under Robolectric by what is visible, not by view IDs. views
 * walks the window, texts and shows read it, and tap finds and clicks a view. list, dialogs and
 * toast pick out what tests assert on. home builds the book-city tab in a bare host activity and
 * waits for its feed; open and reader follow the screen that a tap starts.
 */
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.R
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.bookcity.read.ReaderTest
import com.zendelia.huangdou.bookcity.widegt.page.PageView
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.lib.route.RouteInitializer
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

// What the book-city tests see and do on screen, as a user would.

/** The views on screen (not those of a pager's neighbouring pages or scrolled out of sight). */
internal fun views(v: View): List<View> = if (!v.isShown || !v.getLocalVisibleRect(Rect())) emptyList()
else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

internal fun Activity.texts() = views(window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

/**
 * True only if each wanted text is contained in some shown string: shows("A", "B") needs both, and
 * partial matches count.
 */
internal fun Activity.shows(vararg text: String) = texts().let { shown -> text.all { t -> shown.any { it.contains(t) } } }

/** Taps the view showing [text], or the clickable item or tab holding it. */
internal fun Activity.tap(text: String) {
    // The match is exact here, unlike shows. first throws NoSuchElementException when no visible
    // TextView has the text.
    var v: View = views(window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }
    // A text inside a list item or tab is usually not clickable itself, so the walk climbs to the
    // nearest clickable parent.
    while (!v.isClickable) v = v.parent as View
    Thread.sleep(300) // the click handler drops a second click within 20 ms (its timer runs late on a loaded machine)
    v.performClick()
}

/** The list of this screen (the one on top in a pager) whose adapter holds more than headers. */
internal fun Activity.list() = views(window.decorView).filterIsInstance<RecyclerView>()
    .last { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }

/** The book-city tab as the main screen creates it (IBookCityService.createBannerView). */
internal fun home(): FragmentActivity {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // The service comes from the route registry, as the main screen gets it. !! fails the test if
    // no implementation is registered.
    val page = RouteInitializer.getService(IBookCityService::class.java)!!.createBannerView(host)
    // commitNow attaches the page at once, so its views exist before the wait below starts.
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    // Both titles come from the backend's feed, so the home is ready only after its network
    // answers have been drawn.
    waitUntil { host.shows("主编力荐", "雾港夜行") }
    return host
}

/**
 * Recursive, so fragments nested in child managers at any depth are included, parents before their
 * children.
 */
internal fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** The dialogs showing, also those of the pages' own fragment managers. */
internal fun dialogs(fm: FragmentManager) = fragments(fm).filter { it is DialogFragment && it.dialog?.isShowing == true }

/**
 * The text of the app's own toast layout. It is null when no toast has shown or the toast has no
 * tvToast view.
 */
internal fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

internal fun open(from: Activity, text: String): Activity {
    from.tap(text)
    // StartApp.next returns the activity that the tap started; !! fails the test if none was
    // started.
    return StartApp.next(from)!!
}

/** The book and chapter the reader opens at, once it shows the page. */
internal fun reader(from: Activity?): Pair<Long, String> {
    // from is null when the reader was started by route rather than from a screen.
    val read = StartApp.next(from) as ReadActivity
    val loader = read.findViewById<PageView>(R.id.mPvPage).initPageLoader(null)
    ReaderTest.readable(read)
    // The book id reads 0 if the intent carries no book_id extra.
    return read.intent.getLongExtra("book_id", 0) to loader.currentChapter.title
}
