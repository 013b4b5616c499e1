/*
 * Runs the reading screen for one book. initView reads the route extras into the shared bookId,
 * builds the book and its CollBookPageLoader from the saved reading settings, and wires the touch,
 * menu and ad hooks. initData fetches the book info and only then the chapter list, marks each
 * chapter readable from the Room unlock table and opens the start chapter. From then on the page
 * loader calls onChapterChange and onPageChange, which update the public companion fields, the top
 * and reward views, the saved reading place and the timed offers. The reading menu and the
 * contents drawer drive the loader through the PageViewController and BookmarkItem.ReadView
 * methods.
 */
package com.zendelia.huangdou.bookcity.read

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.dialog.AutoForbidAdDialog
import com.zendelia.huangdou.bookcity.dialog.ChapterEndCashRedPacketDialog
import com.zendelia.huangdou.bookcity.dialog.ReadGetRewardDialog
import com.zendelia.huangdou.bookcity.dialog.ReadToLoginDialog
import com.zendelia.huangdou.bookcity.entity.CollBookBean
import com.zendelia.huangdou.bookcity.entity.TxtChapter
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.read.controller.PageViewController
import com.zendelia.huangdou.bookcity.read.setting.LockScreenTimeEnum
import com.zendelia.huangdou.bookcity.widegt.page.CollBookPageLoader
import com.zendelia.huangdou.bookcity.widegt.page.PageLoader
import com.zendelia.huangdou.bookcity.widegt.page.PageMode
import com.zendelia.huangdou.bookcity.widegt.page.PageView
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.BookChapterEntity
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.entity.ChapterEndDialog
import com.zendelia.huangdou.common.entity.ColorTheme
import com.zendelia.huangdou.common.entity.DayNightMode
import com.zendelia.huangdou.common.entity.LineSpaceMode
import com.zendelia.huangdou.common.entity.ReadHistory
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.ReadSettingsCache
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.wallet.dialog.AdDialog
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.net.retrofit.ElapsedTimer
import com.zendelia.lib.route.RouteInitializer
import kotlinx.android.synthetic.main.bookcity_read_activity.*

/**
 * 阅读页：opens a book at a chapter (route extras book_id, chapter_id, chapter_no, book_name,
 * is_from_history), turns its pages in the PageView, keeps the reading place in Room and on the
 * server, and holds the reading menu, the contents drawer and the reward views around the page.
 */
@Route(path = "/bookCity/Read")
class ReadActivity : MyBaseActivity(), PageViewController, BookmarkItem.ReadView, PageLoader.OnPageChangeListener {

    // Shared by every instance: opening another book overwrites these, and they keep their last
    // values after the activity is gone.
    companion object {
        /** Reading time after which the ad-free offer opens by itself, once a day. */
        private const val AUTO_FORBID_AD_MILLIS = 6 * 60 * 1000L

        /**
         * Set from the book_id extra in initView, 0 when the extra is missing.
         */
        var bookId: Long = 0
        /**
         * Book info from the server: null from initView until the bookInfo request succeeds.
         */
        var bookData: BookEntity.DataBean? = null

        /** Index (from 0) of the chapter on screen; its readers add 1 for the chapter number. */
        var pageIndex: Int = 0

        /** Id of the chapter on screen (the name is the one its readers use). */
        var lastReadTime: Long = 0

        /** Name of the chapter on screen (the name is the one its readers use). */
        var readUrl: String = ""

        /**
         * Returns lastReadTime, the id of the chapter on screen, which stays 0 until the first
         * chapter change.
         */
        fun getChapterId(): Long = lastReadTime

        /** Seconds of reading before the app-rating request. */
        fun tag(activity: ReadActivity): Int = activity.appraiseDelay

        /** The app-rating request, when its countdown ends. */
        fun refreshPage2(activity: ReadActivity) {
            activity.showAppraiseDialog()
        }
    }

    // Created by the page view in initView; the cast throws ClassCastException if the view returns
    // another loader type.
    private lateinit var pageLoader: CollBookPageLoader
    // The page view is given this instance; its chapters list is only cleared, refilled or changed
    // in place, never replaced.
    private lateinit var book: CollBookBean
    // Last value given to showAds; ad callbacks that arrive later check it, so a banner loaded
    // before ads were switched off is not shown.
    private var adsShown = true
    // Elapsed time at initView; checkReadTime measures reading time from here, and nothing in this
    // class resets it.
    private var readStart = 0L
    // 180 seconds, read only through the companion's tag.
    private val appraiseDelay = 3 * 60

    override fun getLayoutId(): Int = R.layout.bookcity_read_activity

    // Order matters: bookId and book must exist before the page loader is built from them, and the
    // loader must exist before its page mode and the ad state are set.
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        bookId = intent.getLongExtra("book_id", 0)
        // Cleared so the previous book's info is not used: until the new info arrives,
        // onPageChange falls back on the book name extra and saveReadProgress skips.
        bookData = null
        book = CollBookBean(bookId, intent.getStringExtra("book_name") ?: "")
        pageLoader = mPvPage.initPageLoader(book) as CollBookPageLoader
        pageLoader.setOnPageChangeListener(this)
        // PageMode.valueOf throws IllegalArgumentException when the stored string is not a
        // PageMode constant name.
        pageLoader.setPageMode(PageMode.valueOf(CommonSettings.getReadPageMode()))
        // A stored 0 means day; every other value means night.
        mPvPage.setDayNightMode(if (CommonSettings.getReadDayNightMode() == 0) DayNightMode.DAY else DayNightMode.NIGHT)
        mPvPage.setFontSize(CommonSettings.getReadFontSize())
        setProtectEye(CommonSettings.isReadLedEye())
        mPvPage.setTouchListener(object : PageView.PageTouchListener() {
            // Returns false when the touch was spent on closing the menu; otherwise the reward
            // view's start time is reset and true is returned.
            override fun onTouch(): Boolean {
                // a touch on the page while the menu shows only closes the menu
                if (menuLayout.visibility == View.VISIBLE) {
                    hideReadMenu()
                    return false
                }
                readRewardView.resetStartTime()
                return true
            }

            // A tap in the middle of the page opens the reading menu; hideReadMenu or a tap on the
            // menu closes it.
            override fun onCenterClick() {
                visible(menuLayout)
            }
        })
        // The drawer cannot be swiped open; openChapterDirectory opens it, and closeContents or
        // the back key closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The setting menu and the contents drawer call back into this activity through its two
        // interfaces.
        settingLayout.setPageViewController(this)
        mContentsView.setController(this)
        menuLayout.onClick { hideReadMenu() }
        // The first-use guide shows until it is tapped once; the flag is saved only on that tap,
        // so leaving without tapping shows it again next time.
        if (CommonSettings.isReadFirstUse()) {
            visible(mFirstUseView)
            mFirstUseView.onClick {
                gone(mFirstUseView)
                CommonSettings.setReadFirstUse(false)
            }
        }
        // The bus event switches ads on or off while the screen is open, observed with this
        // activity as lifecycle owner.
        BusEvents.readAdControlEvent().observe(this, Observer { showAds(it) })
        // Starts with ads on unless the Room ad-free record for this user is still running.
        showAds(!isAdFree())
        readStart = ElapsedTimer.getInstance().elapsedMillis
        AppraiseAppDialogAction(this).invoke()
    }

    // The chapter list is requested only from the book-info success callback, so bookData is set
    // before any chapter opens.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        BookChapterApi.bookInfo(bookId).setLifecycleOwner(this)
            .execute(object : ObjectCallback<BookEntity.DataBean>(BookEntity.DataBean::class.java) {
                override fun onSuccess(data: BookEntity.DataBean) {
                    bookData = data
                    // The chapter numbers and title are placeholders (0, 0, empty) until
                    // onPageChange fills in the real ones.
                    mTopView.setChapterInfo(bookId, data.name, 0, 0, "")
                    mContentsView.loadBook(bookId)
                    // Hides readRewardView for money books (moneyBook 1) and cashProgressView for
                    // all others.
                    if (data.moneyBook == 1) gone(readRewardView) else gone(cashProgressView)
                    loadChapters()
                }
            })
    }

    private fun loadChapters() {
        BookChapterApi.newChapters(bookId).setLifecycleOwner(this)
            .execute(object : ObjectCallback<BookChapterEntity>(BookChapterEntity::class.java) {
                override fun onSuccess(data: BookChapterEntity) {
                    // Chapter ids this user unlocked for this book, read from Room into a set for
                    // the per-chapter lookup below.
                    val unlocked = MyDatabase.getInstance(this@ReadActivity).unlockChapterEntityDao()
                        .getList(UserPrefs.userUuid, bookId.toString()).map { it.chapterId }.toSet()
                    // Chapters are locked only when the app verify setting is "1"; with any other
                    // value every chapter can be read.
                    val monetised = CommonSettings.getAppVerify() == "1"
                    val chapters = ArrayList<TxtChapter>()
                    for (chapter in data.records) {
                        chapters.add(TxtChapter().apply {
                            bookId = chapter.bookId.toString()
                            chapterId = chapter.id.toString()
                            chapterNo = chapter.chapterNo.toString()
                            title = chapter.chapterName
                            link = chapter.contentUrl
                            // Example: with verify "1" and unlocked ids {"12"}, the chapter with
                            // id "12" opens, while the one with id "13" gets the unlock view in
                            // onChapterChange.
                            canRead = !monetised || chapterId in unlocked
                        })
                    }
                    // Filled in place, so every holder of book keeps seeing the current list.
                    book.chapters.clear()
                    book.chapters.addAll(chapters)
                    // The setting menu and the contents drawer are given the same list object.
                    settingLayout.setChapters(chapters)
                    mContentsView.setChapters(chapters)
                    // startChapter returns at least 0, also when the list is empty.
                    pageLoader.openChapter(startChapter(chapters))
                }
            })
    }

    /**
     * The chapter to open: the one the route names (by number, else by id), else where the reader
     * left this book (Room read history), else the first.
     */
    private fun startChapter(chapters: List<TxtChapter>): Int {
        var no = intent.getIntExtra("chapter_no", 0)
        val id = intent.getLongExtra("chapter_id", 0).toString()
        // Read history is used only when the route gives no chapter number, its chapter id is not
        // in the list, and the book was not opened from history. Example: with no extras and a
        // history row at chapterNo 12, the chapter numbered "12" opens; with no row, no stays 0.
        if (no <= 0 && chapters.none { it.chapterId == id } && !intent.getBooleanExtra("is_from_history", false)) {
            no = MyDatabase.getInstance(this).readHisEntityDao().getEntityById(bookId, UserPrefs.userUuid)?.chapterNo ?: 0
        }
        // Matched as text, so no 12 finds only a chapter whose chapterNo is exactly "12".
        val byNo = chapters.indexOfFirst { it.chapterNo == no.toString() }
        if (byNo >= 0) return byNo
        // indexOfFirst gives -1 when nothing matches; coerceAtLeast turns that into the first
        // chapter.
        return chapters.indexOfFirst { it.chapterId == id }.coerceAtLeast(0)
    }

    // ------------------------------------------------------------ the page loader's news

    override fun onChapterChange(chapterIndex: Int) {
        // Without a current chapter nothing is updated, and the companion fields keep their old
        // values.
        val chapter = pageLoader.getCurrentChapter() ?: return
        // Public companion state for the chapter on screen: its list index, its id (also through
        // getChapterId) and its title.
        pageIndex = chapterIndex
        // toLong throws NumberFormatException if the chapter id text is not a number.
        lastReadTime = chapter.chapterId.toLong()
        readUrl = chapter.title
        settingLayout.setReadChapterProgress(chapterIndex)
        mContentsView.scrollToReadPosition(chapterIndex)
        // A locked chapter shows the unlock view over the page; a readable one hides it.
        if (chapter.canRead) mUnlockChapterView.onViewHidden() else mUnlockChapterView.onViewShown()
        // Every chapter change, forward or back, rewrites the history row and the server record.
        saveReadProgress(chapter)
    }

    // Runs on every page turn, so the top view, the reward view and the timed offers follow the
    // page.
    override fun onPageChange(position: Int) {
        val chapter = pageLoader.getCurrentChapter() ?: return
        val data = bookData
        // position is 0-based and the views get it 1-based (position + 1); the chapter number text
        // must parse as an Int, or toInt throws.
        mTopView.setBookInfo(bookId, data?.name ?: book.title, data?.authorName, data?.coverUrl,
            lastReadTime, chapter.chapterNo.toInt(), position + 1, chapter.title, pageLoader.pageText)
        readRewardView.setChapterInfo(bookId, lastReadTime, position + 1)
        // The timed offers are checked only here, on a page change; a reader who stays on one page
        // sees none of them.
        checkReadTime()
    }

    /** The chapter read goes to Room read history and to the server's read record. */
    private fun saveReadProgress(chapter: TxtChapter) {
        // Skipped while bookData is null; chapters are loaded only after it is set.
        val data = bookData ?: return
        val history = ReadHistory.ReadHistoryEntity().apply {
            id = bookId
            name = data.name
            coverUrl = data.coverUrl
            authorName = data.authorName
            chapterId = chapter.chapterId.toLong()
            chapterNo = chapter.chapterNo.toInt()
            chapterName = chapter.title
            // Wall-clock time of this save, unlike the elapsed timer used for reading time.
            updateTime = System.currentTimeMillis()
            userId = UserPrefs.userUuid
        }
        // Replaces any row with the same primary key rather than failing on it.
        MyDatabase.getInstance(this).readHisEntityDao().insertEntityByReplace(history)
        // Tells the history listeners to reload once the row is written.
        BusEvents.changeReadHistoryEvent().post(Unit)
        // With no bookshelf service registered the server record is skipped; its answer is
        // ignored.
        RouteInitializer.getService(IBookShelfService::class.java)
            ?.getBookReadInfo(bookId, chapter.chapterNo.toInt(), 0)
            ?.setLifecycleOwner(this)
            ?.execute(object : ObjectCallback<BookEntity.DataBean>(BookEntity.DataBean::class.java, false) {
                override fun onSuccess(data: BookEntity.DataBean) {}
            })
    }

    /**
     * Whether a chapter is there to read without the network: its text is kept on the device.
     */
    fun requestChapter(chapter: TxtChapter): Boolean = pageLoader.isChapterCached(chapter)

    /** The chapters a watched video unlocked open from now on. */
    fun unlockChapters(chapterIds: List<Long>) {
        // TxtChapter ids are strings, so the ids are compared as text.
        val ids = chapterIds.map { it.toString() }
        // Flips canRead in place on the same chapter objects the drawer and the loader were given.
        book.chapters.forEach { if (it.chapterId in ids) it.canRead = true }
        mContentsView.refreshCatalog()
        // Reloads the current chapter after the canRead values changed.
        pageLoader.reloadChapter()
        mUnlockChapterView.onViewHidden()
    }

    // ------------------------------------------------------------ ads and timed offers

    private fun isAdFree(): Boolean {
        // One Room record per user id holds the end of the ad-free time.
        val entity = MyDatabase.getInstance(this).noReadAdEntityDao().getEntityByUserId(UserPrefs.userUuid)
        // Ad-free up to and including the deadline: with deadLine 5000 and an elapsed time of
        // 5000, ads stay off.
        return entity != null && entity.deadLine >= ElapsedTimer.getInstance().elapsedMillis
    }

    /** Ads (bottom banner, in-text ad pages) show outside the ad-free time. */
    private fun showAds(shown: Boolean) {
        // Stored first, so a banner result still pending sees the new state when onResult checks
        // it.
        adsShown = shown
        pageLoader.setAdsShown(shown)
        // The loader's in-text ad pages and its bottom ad follow the same switch.
        pageLoader.setBottomAd(shown)
        if (!shown) {
            gone(bottomAd, bottomAdPlaceholder)
            return
        }
        // The placeholder shows while the banner loads; each call with true asks for a new banner.
        visible(bottomAdPlaceholder)
        AdManager.getInstance().loadAd(this, AdSense.READ_BOOK_BOTTOM, object : AdManager.AdRequestListener() {
            override fun onResult(data: AdSlot?) {
                // A null slot or container leaves only the placeholder showing.
                val container = data?.container ?: return
                if (!adsShown) return
                (container.parent as? android.view.ViewGroup)?.removeView(container)
                // Any earlier banner is removed, so only the newest one shows.
                bottomAd.removeAllViews()
                bottomAd.addView(container)
                visible(bottomAd)
            }
        })
    }

    /**
     * Offers that come with reading time: the ad-free offer after six minutes (once a day, not
     * in ad-free time) and the login (or welfare) tip after the configured time.
     */
    private fun checkReadTime() {
        // Worked: readStart 100000 and an elapsed time of 460000 give 360000 ms, exactly six
        // minutes, which is enough (>=).
        val read = ElapsedTimer.getInstance().elapsedMillis - readStart
        val now = System.currentTimeMillis()
        val slot = AdSense.AUTO_FORBID_INSPIRE_AD.locationId
        // Needs ads on and a zero count for this slot at this time; the count is raised before the
        // dialog opens, so the next page turn does not open it again.
        if (read >= AUTO_FORBID_AD_MILLIS && adsShown && CommonSettings.getAutoForbidAdDialogCount(slot, now) == 0) {
            CommonSettings.updateAutoForbidAdDialogCount(slot, now)
            AutoForbidAdDialog().showDialog(supportFragmentManager)
        }
        // loginTipTime is compared with the same read time; loginTipShown limits the tip to once
        // per activity instance.
        if (read >= ReadSettingsCache.INSTANCE.loginTipTime && !loginTipShown) {
            loginTipShown = true
            ReadToLoginDialog().showDialog(supportFragmentManager)
        }
    }

    // Per-instance flags: a new reading screen can show the login tip and the reward offer again.
    private var loginTipShown = false
    private var rewardOffered = false

    /** Today's reading task is done: the reward video is offered once, if the reader wants reminders. */
    fun onReadTaskFinished() {
        // rewardOffered is set only when the dialog opens, so with reminders off now and on later
        // in the same screen the offer can still come once.
        if (rewardOffered || !CommonSettings.isReaderAwardRemind()) return
        rewardOffered = true
        ReadGetRewardDialog().showDialog(supportFragmentManager)
    }

    /** The screen stays on while reading when the more-settings say so (-1), else follows the system. */
    override fun onResume() {
        super.onResume()
        // The always-on value is also the default when the setting was never saved.
        val lockTime = CommonSettings.getIntValueOrDefault("reader_setting_lock_screen_time",
            LockScreenTimeEnum.LOCK_SCREEN_ALWAYS_ON.lockScreenTime)
        // Checked in onResume, so a change made in the settings takes effect on the next resume.
        if (lockTime == LockScreenTimeEnum.LOCK_SCREEN_ALWAYS_ON.lockScreenTime) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            // Any other value clears the flag, leaving the screen timeout to the system.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** The chapter-end dialog the remote config puts after a chapter (PageView, once a chapter). */
    fun showChapterEndDialog(dialog: ChapterEndDialog) {
        // Only dialogImg of the config is used here; each call opens a new dialog.
        ChapterEndCashRedPacketDialog(0.3f, dialog.dialogImg).showDialog(supportFragmentManager)
    }

    /** The chapter-end page (ChapterEndView) has its books' answer and loads its reward list: the loading over it ends. */
    override fun scrollToTop() = hideLoading()

    /** Every fifth chapter end a chapter-end ad, outside the ad-free time. */
    fun checkInterstitialAd() {
        // With ads off no chapter-end ad is requested at all.
        if (!adsShown) return
        AdManager.getInstance().loadAd(this, AdSense.READ_BOOK_CHAPTER_END, object : AdManager.AdRequestListener() {
            override fun onResult(data: AdSlot?) {
                val adView = data?.container ?: return
                // A new AdDialog is made for each ad that arrives.
                val dialog = AdDialog()
                dialog.setAdView(adView)
                dialog.showDialog(supportFragmentManager)
                // the self-served ad reports itself shown while it is built: the close icon follows once it is on screen
                adView.post { dialog.showCloseIconDelayed() }
            }
        })
    }

    /**
     * The book was put on the shelf from the book-start page, which hides its own button and tells
     * the bookshelf; the reader shows no other shelf state.
     */
    fun highlightAddBook() {
    }

    private fun showAppraiseDialog() {
        // A new dialog on each call; the companion's refreshPage2 is the way in from outside.
        com.zendelia.huangdou.common.dialog.GoToCommentDialog().show(this)
    }

    // ------------------------------------------------------------ PageViewController (reading menu)

    override fun setLineSpace(mode: LineSpaceMode) {
        mPvPage.setLineSpaceMode(mode)
    }

    override fun setProtectEye(isOpened: Boolean) {
        // Eye protection only shows or hides mLedEye; the page itself is not changed.
        if (isOpened) visible(mLedEye) else gone(mLedEye)
    }

    override fun setPageAnim(pageMode: PageMode) {
        pageLoader.setPageMode(pageMode)
    }

    // Day or night goes to all four views, so the page, the contents drawer and both reward views
    // match.
    override fun setDayNightMode(mode: DayNightMode) {
        mPvPage.setDayNightMode(mode)
        mContentsView.setDayNightMode(mode)
        readRewardView.applyDayNight(mode)
        cashProgressView.updateTheme()
    }

    // The same four views as for day or night; cashProgressView rereads its theme rather than
    // taking the one given.
    override fun setColorTheme(theme: ColorTheme) {
        mPvPage.setColorTheme(theme)
        mContentsView.setColorTheme(theme)
        readRewardView.applyTheme(theme)
        cashProgressView.updateTheme()
    }

    override fun setFontSize(fontSize: Int) {
        mPvPage.setFontSize(fontSize)
    }

    override fun hideReadMenu() {
        gone(menuLayout)
    }

    override fun openChapterDirectory() {
        // The list is scrolled to the chapter on screen and the bookmarks are reloaded before the
        // drawer opens, so it opens at the current place.
        mContentsView.scrollToReadPosition(pageLoader.chapterIndex)
        mContentsView.loadBookmarks(bookId)
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun setPageAnimProgress(chapterIndex: Int) {
        // The menu's chapter progress gives a chapter list index, which is opened directly.
        pageLoader.openChapter(chapterIndex)
    }

    // ------------------------------------------------------------ BookmarkItem.ReadView (contents drawer)

    override fun jumpToPage(chapterNo: Int, pagePos: Int) {
        // Chapter numbers are matched as text; a number not in the list does nothing.
        val index = book.chapters.indexOfFirst { it.chapterNo == chapterNo.toString() }
        if (index >= 0) pageLoader.openChapter(index, pagePos)
    }

    override fun jumpToChapter(dataPosition: Int) {
        // The drawer's position is used unchanged as the chapter list index.
        pageLoader.openChapter(dataPosition)
    }

    override fun closeContents() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the drawer first, then the menu, and only then leaves the reader; it is
        // always consumed (true), so the base class never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            when {
                drawerLayout.isDrawerOpen(GravityCompat.START) -> closeContents()
                menuLayout.visibility == View.VISIBLE -> hideReadMenu()
                else -> finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The setting layout's brightness observer is removed before the activity is torn down.
        settingLayout.unregisterBrightnessObserver()
        super.onDestroy()
    }
}
