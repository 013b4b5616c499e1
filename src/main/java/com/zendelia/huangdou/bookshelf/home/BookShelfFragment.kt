/*
 * Shows the user's bookshelf as a paged three-column grid, with a header card (a random
 * recommended book, a login prompt and an ad slot) above the books and a footer that leads to the
 * book city. The paging base class loads the list through getRequest, and onReset can put one ad
 * marker item at the front of the adapter data. Bus events only set needRefresh, and onResume3
 * does the actual reload, then refreshes the read time, login state and header book. The top title
 * switches every 8 seconds between a continue-reading text and today's minutes read. Views are
 * looked up through findChildView, whose cache is cleared in onDestroyView.
 */
package com.zendelia.huangdou.bookshelf.home

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.zendelia.huangdou.bookshelf.R
import com.zendelia.huangdou.bookshelf.model.BookShelfItem
import com.zendelia.huangdou.bookshelf.route.BookShelfRouter
import com.zendelia.huangdou.common.widget.CommonLoadMoreView
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.entity.ReadTimeInfo
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.lib.businessweak.paging.PagingListener
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.ISearchService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.view.paging.BasePagingFragmentSearch
import com.zendelia.huangdou.common.widget.StatusLayout
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.RouteInitializer

import io.reactivex.disposables.Disposable

import java.util.HashMap

import unnamed.BookShelfApi

/**
 * Paged bookshelf screen registered under the route "/bookshelf/bookshelf". It also acts as its
 * own PagingListener, so reset and load-more callbacks call into the paging helper's defaults
 * before adding the ad insertion and header reload.
 */
@Route(path = "/bookshelf/bookshelf")
class BookShelfFragment : BasePagingFragmentSearch<BookShelfItem, BookShelfItem.ItemData>(BookShelfItem::class.java), PagingListener {

    private var headDesc: TextView? = null
    private var changeTitleDisposable: Disposable? = null
    private var headTitle: TextView? = null
    private var cashIcon: ImageView? = null
    /**
     * Whole minutes read today, filled by loadReadTime and shown in the alternating title. It
     * stays 0 until the first successful response.
     */
    private var readTime: Int = 0
    /**
     * Running sum of vertical scroll deltas. A value of 0 or less means the list is back at its
     * starting offset.
     */
    private var scrollY: Int = 0
    /**
     * Lazily created id-to-view cache used by findChildView. Entries that found no view are not
     * kept as hits.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var footerView: View? = null
    private var loginBgLayout: RelativeLayout? = null
    private var headImage: AppCompatImageView? = null
    private var spaceView: View? = null
    private var headAdLayout: FrameLayout? = null
    private var menuPopup: PopupWindow? = null
    /**
     * Set by bus events and consumed once in onResume3, so several changes while the screen is
     * hidden cause a single refresh.
     */
    private var needRefresh = false
    /**
     * Goes false once the list has scrolled down and back to true when it settles at the top. This
     * makes the task-progress event fire once per return to the top.
     */
    private var canLoadMore = true

    /**
     * Resolved in updateTitle and used as the marker for which of the two title texts is showing.
     */
    private var continueText = ""

    override fun getAdapter4(): BaseQuickAdapter<BookShelfItem.ItemData, *> {
        return BookShelfAdapter()
    }

    override fun onReset() {
        super<PagingListener>.onReset()
        // The ad is only requested when the verify setting equals "1".
        if (CommonSettings.getAppVerify() == "1") {
            AdManager.getInstance().loadAd(context, AdSense.READ_HIS_LIST2, object : AdManager.AdRequestListener() {
                override fun onResult(slot: AdSlot?) {
                    if (slot == null) {
                        return
                    }
                    slot.setCallbackStub(object : AdCallbackStub() {
                        override fun onLoad(advert: Advert, material: AdvertMaterial?) {
                            super.onLoad(advert, material)
                            // The slot container is stored in the companion field, so it is shared
                            // by every instance of this fragment.
                            headView = slot.container

                            val data = BookShelfItem.ItemData()
                            data.isAdView = true
                            // Keeps at most one ad marker, always at index 0. With [A, B] the list
                            // becomes [ad, A, B]; a second load replaces that marker instead of
                            // adding another; an empty list becomes just [ad].
                            if (mAdapter.data.isNotEmpty()) {
                                if (!mAdapter.data.first().isAdView) {
                                    mAdapter.data.add(0, data)
                                } else {
                                    mAdapter.data[0] = data
                                }
                            } else {
                                mAdapter.data.add(data)
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    })
                }
            })
        }
    }

    override fun createLoadMoreView(): LoadMoreView {
        return CommonLoadMoreView()
    }


    override fun getPageSwitcher(): PageVisit? {
        return PageVisit(PageForm.BOOK_SELF)
    }

    override fun onLoadMore() {
        super<PagingListener>.onLoadMore()
        // Each load-more also fetches a new random recommendation for the header.
        loadHeadData()
    }

    /**
     * 初始化子控件布局
     */
    override fun onActivityCreated2(savedInstanceState: Bundle?) {
        super.onActivityCreated2(savedInstanceState)

        mStatusLayout?.also {
            it.setEmptyLayoutIcon(R.drawable.bookself_no_read_his)
            it.setEmptyLayoutTitle(getString(R.string.bookself_no_read_his))
            it.setEmptyLayoutButtonText(getString(R.string.bookself_go_book_city))
            it.setEmptyLayoutMessage(getString(R.string.bookself_no_read_his))
            it.setErrorLayoutMessage("网络异常！书架遭到邪恶势力攻击\n主人快帮我联网啊")
            it.enableEmptyAndErrorLayoutCenter()
            it.setEmptyLayoutButtonVisible(true)
            // Empty and error texts are set up first, then the empty layout is turned off with
            // disableEmpty.
            it.disableEmpty()
        }

        // The header and footer views must exist before setListeners and onResume3 use headTitle,
        // footerView and the other header fields.
        initRecyclerView()
        initHeadView()
        initFooterView()
        initMenu()
        val statusBarHeight = ApkUtils.getStatusBarHeight(activity)
        // Makes the top bar sit below the status bar. For example, a 150px bar with a 60px status
        // bar grows to 210px, with 60px of top padding.
        this.findChildView<ConstraintLayout>(R.id.layoutTop)!!.let {
            val params = it.layoutParams
            params.height += statusBarHeight
            it.layoutParams = params
            it.setPadding(0, statusBarHeight, 0, 0)
        }
        updateTitle()
    }

    private fun initRecyclerView() {

        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With 5 books in the data list, adapter positions 1 to 5 are single cells and
            // position 6 onward spans the full row.
            override fun getSpanSize(p0: Int): Int {
                // Position 0 and the positions after the data (footer, load-more) take all three
                // columns; every other position takes one. Position 0 holds the header view added
                // in initHeadView.
                return if (p0 == 0 || p0 > mAdapter.data.size) {
                    3
                } else 1
            }
        }
        this.findChildView<RecyclerView>(R.id.recyclerView)!!.layoutManager = gridLayoutManager
        addDecoration(this.findChildView(R.id.recyclerView)!!)
    }

    private fun addDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Rows are counted from the adapter's full item count, header and footer included,
                // in groups of three. (position + 3) / 3 is the 1-based row of the position.
                val position = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter!!.itemCount
                val left: Int = itemCount % 3
                val lines: Int = itemCount / 3
                val totalLines = if (left > 0) lines + 1 else lines
                val line: Int = (position + 3) / 3

                //下
                outRect.bottom = DimensionUtils.dpToPx(
                    if (line == totalLines || line == 1) {
                        0
                    } else {
                        25
                    }
                )
            }
        })
    }

    private fun initFooterView() {
        // Inflated without a parent and added once as the adapter footer. Its click handler is
        // attached in setListeners only if it already exists then.
        footerView = LayoutInflater.from(requireContext()).inflate(R.layout.bookshelf_foot, null)
        mAdapter.addFooterView(footerView)
    }

    private fun loadReadTime() {
        RouteInitializer.getService(IWelfareService::class.java)?.getHelpPageUrl()?.apply {
            // Ties the request to this fragment's lifecycle.
            setLifecycleOwner(this@BookShelfFragment)

            execute(object : ObjectCallback<ReadTimeInfo>(ReadTimeInfo::class.java) {
                override fun onSuccess(data: ReadTimeInfo) {
                    // The response value is divided by 60 and truncated, so 150 becomes 2 minutes.
                    readTime = (data.readTime / 60).toInt()
                }
            })
        }
    }

    /**
     * 初始化头布局
     */
    private fun initHeadView() {
        // The header's child views are kept in fields so that loadHeadData and updateLoginState
        // can update them on later resumes without searching again.
        val headView = LayoutInflater.from(requireContext()).inflate(R.layout.bookshelf_head, null)
        headAdLayout = headView.findViewById(R.id.tvHeadAdLay)
        headImage = headView.findViewById(R.id.ivHeadImage)
        headTitle = headView.findViewById(R.id.tvHeadTitle)
        headDesc = headView.findViewById(R.id.tvHeadDesc)
        cashIcon = headView.findViewById(R.id.isCash)
        loginBgLayout = headView.findViewById(R.id.loginBg)
        spaceView = headView.findViewById(R.id.space)
        val login = headView.findViewById<TextView>(R.id.login)
        val recommendView = headView.findViewById<View>(R.id.ivRecommendLay)
        recommendView.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_HOME_SHELF_WELFARE_RECOMMEND, ButtonBehavior.CLICK))
            // The recommended book is read back from the tag that loadHeadData stores on
            // headTitle. Until that load has succeeded the click does nothing.
            val data = headTitle?.tag as? BookEntity.DataBean ?: return@onClick

            RouteInitializer.getService(IBookCityService::class.java)?.toBookCityDetail(data.id, isFromHistory = false)?.navigate(this@BookShelfFragment)
        }
        // The login area gets a light orange fill with 5dp corners. The login button gets the same
        // fill with a 1dp darker orange border and 5dp corners.
        DrawableUtils.setRadiusBackground(loginBgLayout, ResourcesUtil.getColor(R.color.common_orange_FFF0E9), DimensionUtils.dpToPx(5))
        DrawableUtils.setBorderedBackground(
            login,
            ResourcesUtil.getColor(R.color.common_orange_FFF0E9),
            ResourcesUtil.getColor(R.color.common_orange_FE9930),
            DimensionUtils.dpToPx(1),
            DimensionUtils.dpToPx(5)
        )
        login.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_BOOK_SHELF_GO_LOGIN_VIEW, ButtonBehavior.CLICK))
            // clearSession goes to UserNavigator.logout, which starts login (one-key, else SMS).
            RouteInitializer.getService(IUserService::class.java)?.clearSession(requireContext())
        }

        // As the adapter header it sits at position 0, which is the position the span lookup gives
        // the full width.
        mAdapter.addHeaderView(headView)
    }

    private fun loadHeadData() {
        // Runs on each resume and each load-more, so the recommended book can change each time.
        BookShelfApi.getRandomRecommendBook().apply {
            setLifecycleOwner(this@BookShelfFragment)
            execute(object : ObjectCallback<BookEntity.DataBean>(BookEntity.DataBean::class.java) {
                override fun onSuccess(data: BookEntity.DataBean) {
                    headDesc?.text = data.description.trim()
                    headTitle?.text = data.name
                    headImage?.load(data.coverUrl, R.drawable.bookself_cover_default)
                    // The tag is what the recommend click reads, so a click before the first
                    // success does nothing.
                    headTitle?.tag = data
                    // Only moneyBook == 1 shows the cash icon. Any other value hides it, so a
                    // reused header never keeps a stale icon.
                    if (data.moneyBook == 1) {
                        cashIcon?.let { visible(it) }
                    } else {
                        cashIcon?.let { gone(it) }
                    }
                }
            })
        }
    }

    private fun initMenu() {
        val contentView = View.inflate(context, R.layout.bookself_menu, null)
        menuPopup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A background drawable together with outside-touchable lets a tap outside the popup close
        // it.
        menuPopup?.setBackgroundDrawable(BitmapDrawable())
        menuPopup?.isOutsideTouchable = true

        contentView.findViewById<TextView>(R.id.tvReadHis).setOnClickListener {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_BOOK_CITY_READ_HIS, ButtonBehavior.CLICK))
            BookShelfRouter.readHisRoute().navigate(this)
            // Each menu item closes the popup after starting navigation.
            menuPopup?.dismiss()
        }
        contentView.findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            BookShelfRouter.editRoute().navigate(this)
            menuPopup?.dismiss()
        }

        (RouteInitializer.getService(INativeadService::class.java))?.showNativeAd(requireContext(), NativeAdSense.BOOKSHELF_RIGHT_TOP_ICON, object : NativeAdCallback(){
            override fun success(adView: View) {
                // Ad containers inside the fragment layout are found through findChildView. The
                // heavy-recommend ad goes into the header's own container.
                findChildView<FrameLayout>(R.id.ivAdTopLay)!!.addView(adView)
            }
        })
        (RouteInitializer.getService(INativeadService::class.java))?.showNativeAd(requireContext(), NativeAdSense.BOOKSHELF_FLOAT_ICON, object : NativeAdCallback(){
            override fun success(adView: View) {
                findChildView<FrameLayout>(R.id.contractAdLayout)!!.addView(adView)
            }
        })
        (RouteInitializer.getService(INativeadService::class.java))?.showNativeAd(requireContext(), NativeAdSense.BOOKSHELF_HEAVY_RECOMMEND, object : NativeAdCallback(){
            override fun success(adView: View) {
                headAdLayout?.addView(adView)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.bookshelf_home_fragment
    }

    override fun getRequest(): BaseRequest<*> {
        return BookShelfApi.getBookShelf()
    }

    override val params: ArrayMap<String, String>
        get() = ArrayMap<String, String>()

    override fun onResume3() {
        super.onResume3()
        if (needRefresh) {
            // The flag is cleared before refreshing so the same change is not reloaded on the next
            // resume.
            needRefresh = false
            mPagingHelper.refresh()
        }
        loadReadTime()
        updateLoginState()
        loadHeadData()
        // The welfare service gets the child fragment manager to show its dialog on each resume.
        RouteInitializer.getService(IWelfareService::class.java)?.showDialog(childFragmentManager)
    }

    override fun setListeners() {
        super.setListeners()

        mStatusLayout?.setOnEmptyLayoutButtonClick {
            BusEvents.goBookCityEvent().post(Unit)
        }

        this.findChildView<ImageView>(R.id.ivMenu)!!.onClick {
            menuPopup?.showAsDropDown(this.findChildView<ImageView>(R.id.ivMenu))
        }
        this.findChildView<ImageView>(R.id.ivSearch)!!.onClick {
            val searchService = RouteInitializer.getService(ISearchService::class.java)!!
            searchService.getSearchPage().navigate(this@BookShelfFragment)
        }
        this.findChildView<ImageView>(R.id.readRecordIcon)!!.onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_BOOK_CITY_READ_HIS, ButtonBehavior.CLICK))
            BookShelfRouter.readHisRoute().navigate(this)
        }

        // position indexes straight into the adapter data. Ad marker items are skipped so that
        // only real books open the detail page.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position] as BookShelfItem.ItemData
            if (data.isAdView) {
                return@setOnItemClickListener
            }
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SELECT_BOOK_SHELF_BOOK, ButtonBehavior.CLICK))
            val bookCityService = RouteInitializer.getService(IBookCityService::class.java)!!
            // Opens the book detail at the saved chapter id and number. The last argument is true
            // here, while the header recommendation passes false.
            bookCityService.toBookCityDetail(data.bookId, data.currentChapterId, data.currentChapterNo, data.bookName, true).navigate(this)
        }

        // These events only set the flag. The list is reloaded on the next onResume3, not while
        // the screen is hidden.
        BusEvents.userLoadDetailsSuccessEvent().observe(this, Observer {
            needRefresh = true
        })
        BusEvents.changeReadHistoryEvent().observe(this, Observer {
            needRefresh = true
        })
        BusEvents.changeBookShelfEvent().observe(this, Observer {
            needRefresh = true
        })
        footerView?.onClick {
            BusEvents.goBookCityEvent().post(Unit)
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_BOOK_SHELF_CLICK_ADD_LIKE_BOOK, ButtonBehavior.CLICK))

        }
        this.findChildView<RecyclerView>(R.id.recyclerView)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: scrolling down 300px makes scrollY 300 and blocks the event. Scrolling
                // back up 300px brings it to 0, and once the list is idle the event posts once.
                scrollY += dy
                if (scrollY > 0) {
                    canLoadMore = false
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollY <= 0 && isScrollable() && !canLoadMore) {
                    canLoadMore = true
                    BusEvents.showTaskProgressViewEvent().post(Unit)
                }
            }
        })
    }

    fun isScrollable(): Boolean {
        // Passes direction 0 to canScrollVertically on the list.
        return this.findChildView<RecyclerView>(R.id.recyclerView)!!.canScrollVertically(0)
    }

    /**
     * 每 8 秒切换标题：继续阅读 / 今日阅读时长
     */
    private fun updateTitle() {
        continueText = ResourcesUtil.getString2(R.string.bookself_continue_to_read)
        // Disposing first keeps a single timer chain running even if updateTitle is called again.
        changeTitleDisposable?.dispose()

        // Every 8 seconds the callback toggles the title and then calls updateTitle to start the
        // next 8-second run. That replaces the disposable each time, so onDestroyView always
        // cancels the current one.
        changeTitleDisposable = CountdownTimer.startCountdown(8, this) {

            this.findChildView<TextView>(R.id.tvTitle)!!.apply {
                // Any text other than continueText, including the layout's initial text, switches
                // to continueText. Only continueText switches to the read-minutes text, which uses
                // readTime as it is at that tick.
                text = if (this.text.toString() == continueText) {
                    "今日已阅读" + readTime + "分钟"
                } else {
                    continueText
                }
            }

            updateTitle()
        }
    }

    private fun updateLoginState() {
        // userType 2 hides the login prompt and its spacer. Any other value shows them and records
        // a visit event on every resume.
        if (UserPrefs.userType == 2) {
            loginBgLayout?.let { gone(it) }
            spaceView?.let { gone(it) }
        } else {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_BOOK_SHELF_GO_LOGIN_VIEW, ButtonBehavior.VISIT))
            loginBgLayout?.let { visible(it) }
            spaceView?.let { visible(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        changeTitleDisposable?.dispose()
        // The cached views belong to the destroyed view hierarchy. Clearing the cache makes
        // findChildView look them up again when the view is recreated.
        clearCache()
    }

    override fun clearCache() {
        viewCache?.clear()
    }

    fun <T : View?> findChildView(id: Int): T? {
        var view: T? = null
        // The cache is created on first use. A lookup before the fragment view exists returns null
        // and caches nothing.
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var tempView: View? = viewCache!![id]
        // A cached null counts as a miss, so an id that was not found is searched again on the
        // next call.
        if (tempView == null) {
            if (this.view == null) {
                return null
            }
            tempView = this.view!!.findViewById(id)
            viewCache!![id] = tempView
        }
        // Unchecked cast to the type the caller asks for. A wrong type parameter only fails where
        // the result is used as that type.
        view = tempView as T?
        return view
    }

    companion object {
        /**
         * Holds the container of the last loaded ad slot. Being in the companion object, it is
         * shared by all instances of this fragment.
         */
        var headView: View? = null
    }
}
