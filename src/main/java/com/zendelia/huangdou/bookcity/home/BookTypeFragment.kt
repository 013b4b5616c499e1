/*
 * Shows a paged book list for one channel: the boy channel, or the girl channel for any other
 * label. Above the list sit four headers: a banner, a hidden countdown view, category buttons and
 * a card list. onPageCreated reads the "type" argument into gender and genderCode. Those two
 * values choose the banner, card and book-list requests and the 男频/女频 label sent with every
 * tracking event. onActivityCreated2 builds the headers and the card adapter, which setListeners
 * dereferences, so both must run before it. Each onReset reloads the banner, cards and list ads.
 * Loaded ad slots go into bookList, which BookAdapter also holds.
 */
package com.zendelia.huangdou.bookcity.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.BannerImageEntity
import com.zendelia.huangdou.bookcity.entity.BookCardEntity
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.widegt.CutdownView
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.burytask.event.BannerItem
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.event.CardItem
import com.zendelia.huangdou.common.adcore.model.ChannelParam
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.BannerBehavior
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.behavior.CardBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.view.paging.BasePagingFragmentSearch
import com.zendelia.huangdou.common.widget.StatusLayout
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteInitializer
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

/**
 * Registered with ARouter under this path. The channel label arrives as the "type" page argument
 * read in onPageCreated.
 */
@Route(path = "/bookCity/bookCityType")
class BookTypeFragment :
    BasePagingFragmentSearch<BookEntity, BookEntity.DataBean>(BookEntity::class.java) {
    /**
     * The three header views are inflated in initHeaderViews and are lateinit, so nothing may
     * touch them before onActivityCreated2 has run.
     */
    private lateinit var headerBanner: View
    private lateinit var headerClassify: View
    private lateinit var headerCardsView: View
    /**
     * Holds only ad slots whose material finished loading. The same list instance is passed to
     * BookAdapter in getAdapter4, so the adapter sees additions and removals made by loadAds.
     */
    private val bookList = ArrayList<AdSlot>()
    private lateinit var rvCardsList: RecyclerView
    private lateinit var mCardAdapter: BookCardsAdapter
    /**
     * Channel display label, defaulting to the boy string until onPageCreated replaces it. isBoy
     * compares against it, and it is also the value given to typeParams and rankingActivityRoute.
     */
    private var gender = ResourcesUtil.getString2(R.string.book_city_boy)
    /**
     * Request code for banners and cards: "1" for the boy channel, "2" for any other label.
     */
    private var genderCode = "1"
    private lateinit var clClassify: TextView
    private lateinit var clRankingList: TextView
    private lateinit var clFinished: TextView
    private lateinit var clNewBook: TextView
    private lateinit var cutdownView: CutdownView
    private lateinit var clExclusive: TextView
    /**
     * Running sum of every dy reported by the list's scroll listener, used to tell when the list
     * is back at the top.
     */
    private var scrollOffset = 0
    /**
     * Starts true, so an idle state at the top posts nothing until the user has first scrolled
     * down.
     */
    private var isLoading = true
    private lateinit var imageAdapter: HomeBannerAdapter
    /**
     * The Banner that last received setup. Comparing against it makes sure the lifecycle observer
     * is added only once per Banner instance.
     */
    private var boundBanner: Banner<*, *>? = null


    /**
     * Hands over the shared bookList so ad slots can be placed among the books.
     */
    override fun getAdapter4(): BaseQuickAdapter<BookEntity.DataBean, *> = BookAdapter(bookList)

    override fun getPageSwitcher(): PageVisit {
        return PageVisit(PageForm.BOOK_STORE).apply {
            // The referrer is the channel label, derived from gender at the moment this is called.
            referrer = if (isBoy()) "男频" else "女频"
        }
    }

    /**
     * 加载分类卡片列表数据。
     */
    private fun loadTypeData() {
        // Cards are requested by genderCode, not by the display label.
        BookChapterApi.cardList(gender = genderCode).apply {
            setLifecycleOwner(this@BookTypeFragment)
        }.execute(object : ArrayResponseCallback<BookCardEntity>(BookCardEntity::class.java) {
            override fun showError(errCode: Int, errMsg: String) {
                super.showError(errCode, errMsg)
            }

            override fun onStart() {
                super.onStart()
                // The category header is shown as soon as the request starts, whatever the result
                // turns out to be.
                this@BookTypeFragment.visible(headerClassify)
            }

            override fun onDataLoaded(list: ArrayList<BookCardEntity>) {
                bindCards(list)
            }
        })
    }

    /**
     * Reloads the three side sources. The book list itself comes from getRequest and params.
     */
    override fun onReset() {
        loadBannerList()
        loadTypeData()
        loadAds()
    }

    /**
     * 拉取两条列表广告，加载成功后加入书籍列表的广告数据源（最多保留 10 条）。
     */
    private fun loadAds() {
        // Two independent requests are made, so up to two slots are added per call. hideLoading
        // also calls this, so each finished load asks for two more.
        repeat(2) {
            AdManager.getInstance().loadAd(context,
                    AdSense.BOOK_CITY_LIST2,
                    object : AdManager.AdRequestListener() {
                        override fun onResult(adSlot: AdSlot?) {
                            adSlot?.let {
                                // The slot is added to bookList only when its material's onLoad
                                // fires, so a slot whose material never loads never reaches the
                                // adapter.
                                it.callbackStub = object : AdCallbackStub() {
                                    override fun onLoad(advert: Advert, material: AdvertMaterial?) {
                                        super.onLoad(advert, material)
                                        bookList.add(it)
                                        // Only the first slot triggers a full refresh, posted 100
                                        // ms later through the status layout view. If the view is
                                        // gone, the refresh is skipped.
                                        if (bookList.size == 1) {
                                            view?.findViewById<StatusLayout>(R.id.statusLayout)
                                                    ?.postDelayed({
                                                        mAdapter.notifyDataSetChanged()
                                                    }, 100)
                                        }
                                        // Caps the list at 10 by dropping the oldest entry. For
                                        // example, a size of 10 becomes 11 after add, and removing
                                        // index 0 brings it back to 10.
                                        if (bookList.size > 10) {
                                            bookList.removeAt(0)
                                        }
                                    }
                                }
                            }
                        }
                    })
        }
    }

    /**
     * 初始化类型页头部区域（banner、倒计时、分类按钮、分类卡片列表），并依次添加为列表头部。
     */
    private fun initHeaderViews() {
        // Each header is inflated with the RecyclerView as parent for layout params but not
        // attached (false), because addHeaderView attaches it.
        headerBanner = layoutInflater.inflate(R.layout.bookcity_type_header_banner, mRecyclerView, false)
        headerClassify = layoutInflater.inflate(R.layout.bookcity_type_header_classify, mRecyclerView, false)
        headerCardsView = layoutInflater.inflate(R.layout.bookcity_type_header_cards, mRecyclerView, false)
        rvCardsList = headerCardsView.findViewById(R.id.rvCardsList)

        clClassify = headerClassify.findViewById(R.id.clClassify)
        clRankingList = headerClassify.findViewById(R.id.clRankingList)
        clFinished = headerClassify.findViewById(R.id.clFinished)
        clNewBook = headerClassify.findViewById(R.id.clNewBook)
        clExclusive = headerClassify.findViewById(R.id.clExclusive)
        // The countdown view is built in code and starts gone. The addHeaderView order below fixes
        // the header order: banner, countdown, categories, cards.
        cutdownView = CutdownView(mRecyclerView.context)
        gone(cutdownView)
        mAdapter.addHeaderView(headerBanner)
        mAdapter.addHeaderView(cutdownView)
        mAdapter.addHeaderView(headerClassify)
        mAdapter.addHeaderView(headerCardsView)
    }


    /**
     * 请求广告banner列表
     */
    private fun loadBannerList() {
        // Banners are requested by genderCode. On error only the message is logged, and the banner
        // keeps its current visibility.
        BookChapterApi.banners(genderCode).apply {
            setLifecycleOwner(this@BookTypeFragment)
        }.execute(object : ArrayResponseCallback<BannerImageEntity>(BannerImageEntity::class.java) {
            override fun showError(errCode: Int, errMsg: String) {
                super.showError(errCode, errMsg)
                Logger.error(errMsg)
            }

            override fun onDataLoaded(list: ArrayList<BannerImageEntity>) {
                bindBanner(list)
            }
        })
    }

    /**
     * 绑定banner列表
     */
    private fun bindBanner(list: ArrayList<BannerImageEntity>) {
        // The Banner lives inside headerBanner but is found through the fragment's root view. An
        // empty result hides it, and no adapter is built.
        if (list.isEmpty()) {
            gone(requireView().findViewById<Banner<*, *>>(R.id.adBanner))
            return
        }
        // A new adapter is made on every bind. setupBanner must come after this assignment because
        // imageAdapter is lateinit.
        imageAdapter = HomeBannerAdapter(list)
        visible(requireView().findViewById<Banner<*, *>>(R.id.adBanner))
        setupBanner()
    }

    /**
     * 初始化分类卡片列表容器，固定使用纵向线性布局展示卡片项。
     */
    private fun initCardsList() {

        mCardAdapter = BookCardsAdapter()
        rvCardsList.layoutManager = LinearLayoutManager(mRecyclerView.context)
        rvCardsList.adapter = mCardAdapter
    }

    /**
     * 绘制顶部banner并绑定点击/翻页行为。
     *
     * - 点击：上报点击事件，并按类型跳转到书籍详情、站内页面或活动页；
     * - 翻页：页面对用户可见时上报 Banner 曝光行为事件。
     */
    private fun setupBanner() {
        // Looked up through the nullable view, so setup is skipped when the fragment has no view.
        // The click listener further down is still set on imageAdapter.
        val banner = view?.findViewById<Banner<BannerImageEntity, HomeBannerAdapter>>(R.id.adBanner)
        if (banner != null) {
            // For example, the first bind finds boundBanner null, so firstSetup is true and the
            // observer is added. A later bind with the same Banner gives false and adds none.
            val firstSetup = banner !== boundBanner
            boundBanner = banner
            banner.apply {
                if (firstSetup) addBannerLifecycleObserver(this@BookTypeFragment)
                setAdapter(imageAdapter)
                setIndicator(CircleIndicator(this@BookTypeFragment.context))
                setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Exposure is reported only while userVisibleHint is true, so page changes
                        // of a hidden page send nothing.
                        if (userVisibleHint) {
                            // The entry is read from imageAdapter by the page position the Banner
                            // reports.
                            imageAdapter.getData(position).apply {
                                EventReporter.getInstance().addEvents(
                                        BannerItem(
                                                this.bannerId, BannerBehavior.VISIT
                                        ).apply {
                                            setExtra(ChannelParam(
                                                    if (isBoy()) "男频" else "女频"
                                            ))
                                        }
                                )
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
                // Starts the banner's playback after the adapter, indicator and listener are in
                // place.
                start()
            }
        }
        // The item comes from imageAdapter.getData(position), not from the data argument. The
        // click event is reported before any navigation.
        imageAdapter.setOnBannerListener(object : OnBannerListener<BannerImageEntity> {
            override fun OnBannerClick(data: BannerImageEntity?, position: Int) {
                imageAdapter.getData(position).apply event@{
                    EventReporter.getInstance().addEvents(
                            BannerItem(
                                    this.bannerId,
                                    BannerBehavior.CLICK
                            ).apply {
                                setExtra(ChannelParam(
                                        if (isBoy()) "男频"
                                        else "女频"
                                ))
                            }
                    )
                    // Type 1 opens a book by bookId, type 2 opens an in-app page chosen by
                    // pageCode, and type 3 opens jumpUrl. Any other type only reports the click.
                    when (this.type) {
                        1 -> {
                            BookCityRoutes.readBookRoute(
                                    this.bookId
                            ).navigate(this@BookTypeFragment)
                        }

                        2 -> {
                            // pageCode is matched against PageForm page names. A code that matches
                            // none does nothing beyond the click event.
                            when (this.pageCode) {
                                PageForm.WEL_FARE.pageName -> {
                                    BusEvents.goWelfareEvent().post(Unit)
                                }

                                PageForm.INVITE_FRIEND.pageName -> {
                                    // The invite link is the welfare service's description, turned
                                    // into an in-app link. If either service or the value is null,
                                    // nothing opens.
                                    RouteInitializer.getService(IWelfareService::class.java)?.getDescription()?.let {
                                        RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(it)?.navigate(requireContext())
                                    }
                                }

                                PageForm.TURNTABLE.pageName -> {
                                    // Same path as the invite case, but the link comes from the
                                    // welfare service's subtitle.
                                    RouteInitializer.getService(IWelfareService::class.java)?.getSubtitle()?.let {
                                        RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(it)?.navigate(requireContext())
                                    }
                                }

                                PageForm.WITHDRAW_CASH.pageName -> {
                                    RouteInitializer.getService(IWalletService::class.java)?.toWallet(requireContext())
                                }

                                PageForm.BOOK_STORE_CATEGERY.pageName -> {
                                    // The category route takes the channel label, so the category
                                    // screen opens for the current channel.
                                    if (isBoy()) {
                                        BookCityRoutes.classifyRoute("男频")
                                                .navigate(this@BookTypeFragment)
                                    } else {
                                        BookCityRoutes.classifyRoute("女频")
                                                .navigate(this@BookTypeFragment)
                                    }
                                }
                            }
                        }

                        3 -> {
                            // jumpUrl is wrapped with the "活动" label and navigated from the host
                            // activity, not the fragment.
                            RouteInitializer.getService(INativeadService::class.java)
                                    ?.toInnerLink(this.jumpUrl, "活动")?.navigate(requireActivity())
                        }
                    }
                }
            }
        })
    }


    /**
     * 绑定分类卡片数据，空数据时隐藏整个卡片区域模块。
     *
     * @param list 卡片列表数据
     */
    private fun bindCards(list: ArrayList<BookCardEntity>) {
        // An empty list hides the whole card header and leaves the adapter's previous data in
        // place.
        if (list.isEmpty()) {
            gone(headerCardsView)
            return
        }
        mCardAdapter.setNewData(list)
    }

    /**
     * The getter runs on every read, so it reflects the gender set in onPageCreated. It passes the
     * display label, not genderCode.
     */
    override val params: ArrayMap<String, String>
        get() = BookChapterApi.typeParams(gender)

    override fun getRequest(): GetRequest {
        return BookChapterApi.booksList()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * The error text is set first. initCardsList must follow initHeaderViews because rvCardsList
     * is assigned there.
     */
    override fun onActivityCreated2(savedInstanceState: Bundle?) {
        super.onActivityCreated2(savedInstanceState)
        mStatusLayout?.setErrorLayoutMessage("网络异常！书城遭到邪恶势力攻击\n主人快帮我联网啊")
        initHeaderViews()
        initCardsList()
    }

    override fun showLoading(msg: String) {
        super.showLoading(msg)
    }

    override fun hideLoading() {
        super.hideLoading()
        // Every time loading ends, two more ads are requested and a pull-refresh click event is
        // recorded, whatever started the load.
        loadAds()
        EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                        ButtonCodeForm.BUTTON_BOOK_CITY_LIST_PULL_REFRESH,
                        ButtonBehavior.CLICK
                )
        )
    }

    override fun onResume3() {
        super.onResume3()
        // Reports the channel switch event with the current channel label each time onResume3
        // runs.
        EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                        ButtonCodeForm.BUTTON_BOOK_CITY_SWITCH_LIKE,
                        ButtonBehavior.CLICK
                ).apply {
                    setParam(ChannelParam(
                            if (isBoy()) "男频" else "女频"
                    ))
                })
    }

    /**
     * 读取页面参数中的频道类型，并计算对应的请求参数。
     */
    override fun onPageCreated(savedInstanceState: Bundle?) {
        super.onPageCreated(savedInstanceState)
        // The label comes straight from the "type" argument. genderCode is derived right after, so
        // "2" is used whenever that label is not exactly the boy string.
        gender = ActivityParams(this).getString("type")
        genderCode = if (isBoy()) "1" else "2"
    }

    /**
     * 当前页面是否为男频。
     */
    private fun isBoy(): Boolean {
        // Compares against the localized resource string on each call, so only an exact match
        // counts as the boy channel.
        return gender == ResourcesUtil.getString2(R.string.book_city_boy)
    }

    /**
     * 绑定页面各控件的交互事件。
     */
    override fun setListeners() {
        super.setListeners()
        // The empty and error layout buttons both restart paging from the first page through
        // mPagingHelper.
        mStatusLayout?.setOnEmptyLayoutButtonClick {
            mPagingHelper.refresh()
        }

        mStatusLayout?.setOnErrorLayoutButtonClick {
            mPagingHelper.refresh()
        }

        // Opens the category screen for the current channel, then reports the category button
        // click with the channel label.
        clClassify.onClick {
            if (isBoy()) {
                BookCityRoutes.classifyRoute("男频").navigate(this@BookTypeFragment)
            } else {
                BookCityRoutes.classifyRoute("女频").navigate(this@BookTypeFragment)
            }
            EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                            ButtonCodeForm.BUTTON_BOOK_CITY_CLICK_CATEGARY,
                            ButtonBehavior.CLICK
                    ).apply {
                        setParam(ChannelParam(
                                if (isBoy()) "男频" else "女频"
                        ))
                    })
        }
        clRankingList.onClick {
            if (isBoy()) {
                // The ranking, finished, new-book and exclusive buttons share rankingRoute. They
                // differ only in the second argument ("rank", "finished", "newed", "type") and in
                // the button code reported.
                BookCityRoutes.rankingRoute("男频", "rank").navigate(this@BookTypeFragment)
            } else {
                BookCityRoutes.rankingRoute("女频", "rank").navigate(this@BookTypeFragment)
            }
            EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                            ButtonCodeForm.BUTTON_BOOK_CITY_CLICK_RANKING,
                            ButtonBehavior.CLICK
                    ).apply {
                        setParam(ChannelParam(
                                if (isBoy()) "男频" else "女频"
                        ))
                    })
        }
        clFinished.onClick {
            if (isBoy()) {
                BookCityRoutes.rankingRoute("男频", "finished").navigate(this@BookTypeFragment)
            } else {
                BookCityRoutes.rankingRoute("女频", "finished").navigate(this@BookTypeFragment)
            }
            EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                            ButtonCodeForm.BUTTON_BOOK_CITY_CLICK_FINISH,
                            ButtonBehavior.CLICK
                    ).apply {
                        setParam(ChannelParam(
                                if (isBoy()) "男频" else "女频"
                        ))
                    })
        }

        clNewBook.onClick {
            if (isBoy()) {
                BookCityRoutes.rankingRoute("男频", "newed").navigate(this@BookTypeFragment)
            } else {
                BookCityRoutes.rankingRoute("女频", "newed").navigate(this@BookTypeFragment)
            }
            EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                            ButtonCodeForm.BUTTON_BOOK_CITY_CLICK_NEW_BOOK,
                            ButtonBehavior.CLICK
                    ).apply {
                        setParam(ChannelParam(
                                if (isBoy()) "男频" else "女频"
                        ))
                    })
        }


        clExclusive.onClick {
            if (isBoy()) {
                BookCityRoutes.rankingRoute("男频", "type").navigate(this@BookTypeFragment)
            } else {
                BookCityRoutes.rankingRoute("女频", "type").navigate(this@BookTypeFragment)
            }
            EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                            ButtonCodeForm.BUTTON_BOOK_CITY_CLICK_MAKING,
                            ButtonBehavior.CLICK
                    ).apply {
                        setParam(ChannelParam(
                                if (isBoy()) "男频" else "女频"
                        ))
                    })
        }

        // A book tapped inside a card reports its bookId and position within that card, then opens
        // the book.
        mCardAdapter.setOnBookClickListener { item, position ->
            EventReporter.getInstance().addEvents(
                    CardItem(
                            item.bookId, position, CardBehavior.CLICK
                    ).apply {
                        setExtra(ChannelParam(
                                if (isBoy()) "男频" else "女频"
                        ))
                    }
            )
            BookCityRoutes.readBookRoute(
                    item.bookId
            ).navigate(this)
        }

        // Child clicks in a card: tvMore opens the card's ranking page with gender, the card id as
        // a string and its title. flDetails opens the card's first book and does nothing when the
        // card has no books.
        mCardAdapter.setOnItemChildClickListener { _, view, position ->
            val card = mCardAdapter.data[position]
            when (view.id) {
                R.id.tvMore -> {
                    BookCityRoutes.rankingActivityRoute(
                            gender, card.id.toString(), card.title
                    ).navigate(this@BookTypeFragment)
                }

                R.id.flDetails -> {
                    if (card != null && card.books.isNotEmpty()) {
                        val book = card.books.first()
                        BookCityRoutes.readBookRoute(
                                book.bookId
                        ).navigate(this@BookTypeFragment)
                    }
                }
            }
        }

        // position is used directly against mAdapter.data, so it is taken to be the data index,
        // not counting headers.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            // Opens the tapped book by its id.
            BookCityRoutes.readBookRoute(bean.id).navigate(this@BookTypeFragment)
        }

        // Posts the task-progress event once each time the list comes to rest at the top after a
        // scroll down. For example, scrolling down 300 makes the offset 300 and clears isLoading.
        // Scrolling back up by 300 makes it 0, and going idle then posts once and sets isLoading.
        // Further idles at the top post nothing until the next scroll down.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollOffset <= 0) {
                        if (isLoading) {
                            return
                        }
                        isLoading = true
                        BusEvents.showTaskProgressViewEvent().post(Unit)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A scroll down adds a positive dy and a scroll up a negative one, so a sum of 0
                // or less is treated as being at the top.
                scrollOffset += dy
                if (scrollOffset > 0) {
                    isLoading = false
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown's timer along with the view. cutdownView is set in initHeaderViews,
        // which must have run before this.
        cutdownView.cancelTimer()
    }
}
