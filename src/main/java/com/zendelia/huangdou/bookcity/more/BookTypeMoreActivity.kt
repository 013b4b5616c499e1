/*
 * Shows a book category page whose title and request inputs come from the launch extras read in
 * initView. The main list request is built from getRequest and the params getter, with paging
 * turned off. A header list is filled separately from cardDetail(bookId) and shares the page's
 * status layout, which moves from loading to content or error when that call ends. Ad slots are
 * loaded in pairs into adList, the same list object handed to BookAdapter, so ads added later
 * reach the main list once it is refreshed.
 */
package com.zendelia.huangdou.bookcity.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.home.BookAdapter
import com.zendelia.huangdou.bookcity.home.BookOtherTypeAdapter
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.view.paging.BasePagingActivity
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteBuilder
import kotlinx.android.synthetic.main.bookcity_activity_more_type.*

@Route(path = "/bookCity/bookCityRankingActivity")
class BookTypeMoreActivity :
    BasePagingActivity<BookEntity, BookEntity.DataBean>(BookEntity::class.java) {

    // Header list adapter; null until initView creates it after the base setup, so every use goes
    // through a safe call.
    private var headerAdapter: BookOtherTypeAdapter? = null

    // Launch flag passed to the header adapter's constructor.
    private var fromClassify = false
    // Card id whose detail fills the header list.
    private var bookId = ""
    private var title = ""
    // Category sent with the main list request through the params getter.
    private var category = ""

    // Loaded ad slots, shared by reference with BookAdapter; the list only grows until it passes
    // ten entries, then the oldest is dropped.
    private val adList: ArrayList<AdSlot> = ArrayList()

    override fun createAdapter() = BookAdapter(adList)

    // Inflates the header with no parent and shows the header adapter in a vertical list, added as
    // a header view of the main adapter.
    private fun initHeader() {
        val headerView =
            LayoutInflater.from(this).inflate(R.layout.bookcity_book_type_more_header, null)
        val headerRecycler = headerView.findViewById<RecyclerView>(R.id.rvHeader)
        headerRecycler.layoutManager = LinearLayoutManager(this)
        headerRecycler.adapter = headerAdapter
        adapter.addHeaderView(headerView)
    }

    // Starts the header request and two ad requests; the two calls do not wait for each other.
    override fun loadData() {
        loadBookList()
        loadAds()
    }

    private fun loadBookList() {
        BookChapterApi.cardDetail(bookId).setLifecycleOwner(this)
            .execute(object : ObjectCallback<BookEntity>(BookEntity::class.java) {
                // A failed header request turns the whole status layout to its error state, even
                // if the main list loads.
                override fun showError(errCode: Int, message: String) {
                    super.showError(errCode, message)
                    statusLayout.showError()
                }

                override fun onSuccess(data: BookEntity) {
                    // Replaces the header rows with the records of the returned card; the main
                    // list is left unchanged.
                    headerAdapter?.setNewData(data.records)
                    statusLayout.showContent()
                }
            })
    }

    private fun loadAds() {
        // Each call requests two ads for the same slot, so adList grows by at most two per call.
        repeat(2) {
            AdManager.getInstance()
                .loadAd(this, AdSense.BOOK_CITY_LIST2, object : AdManager.AdRequestListener() {
                    override fun onResult(adSlot: AdSlot?) {
                        adSlot?.let {
                            // The slot is only kept once its own ad content has loaded, not when
                            // the request returns.
                            it.callbackStub = object : AdCallbackStub() {
                                override fun onLoad(advert: Advert, material: AdvertMaterial?) {
                                    super.onLoad(advert, material)
                                    adList.add(it)
                                    // Only the first ad to arrive triggers a refresh, delayed 100
                                    // ms; later ads sit in adList until the list is refreshed for
                                    // another reason.
                                    if (adList.size == 1) {
                                        statusLayout.postDelayed({
                                            adapter.notifyDataSetChanged()
                                        }, 100)
                                    }
                                    // keep at most 10 loaded ads
                                    if (adList.size > 10) {
                                        // Example: with ten slots held, an eleventh is appended
                                        // and the slot at index 0 is removed, leaving ten.
                                        adList.removeAt(0)
                                    }
                                }
                            }
                        }
                    }
                })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bookcity_activity_more_type
    }

    // The main list is loaded as one request, with no further pages.
    override fun isPagingEnabled(): Boolean {
        return false
    }

    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The click position indexes adapter.data directly.
                val book = this@BookTypeMoreActivity.adapter.data[position]
                BookCityRoutes.readBookRoute(book.id).navigate(this@BookTypeMoreActivity)
            }
        })

        // Header rows open the same reading route as main rows, using the header adapter's own
        // data.
        headerAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val book = headerAdapter?.data?.get(position)
                book?.let {
                    BookCityRoutes.readBookRoute(it.id).navigate(this@BookTypeMoreActivity)
                }
            }
        })
    }

    override fun getRequest(): BaseRequest<*> {
        // Main list request; its query values come from the params getter below.
        return BookChapterApi.booksList()
    }

    override fun initListener() {
        super.initListener()
        // Separate from initListeners above; each call here starts another pair of ad requests.
        loadAds()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The extras are read before super.initView, so any override the base setup calls sees
        // them rather than the empty defaults.
        val params = ActivityParams(this)
        category = params.getString("category")
        bookId = params.getString("bookId")
        title = params.getString("title")
        fromClassify = params.getBoolean("isFromClassify")
        titleLayout.setTitle(title)
        titleLayout.setBackgroundColor(ResourcesUtil.getColor(R.color.common_white))
        titleLayout.setTitleColor(ResourcesUtil.getColor(R.color.common_black_00))
        super.initView(savedInstanceState)
        // The header adapter exists only from here on, after the base setup has run.
        headerAdapter = BookOtherTypeAdapter(fromClassify)
    }

    override val params: ArrayMap<String, String>
        get() = BookChapterApi.typeParams(category)

    override fun initRecyclerView(savedInstanceState: Bundle?) {
        super.initRecyclerView(savedInstanceState)
        initHeader()
        // The page starts in the loading state until the header request ends.
        statusLayout.showLoading()
    }
}
