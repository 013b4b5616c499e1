/*
 * Shows a paged book list whose header holds a second, non-paged book list, and mixes loaded ads
 * into the paged list. initData reads the "category" and "params_type" arguments and uses
 * params_type to choose the header's adapter. onActivityCreated2 inflates the header around that
 * adapter and shows the loading state. onReset fetches the header's books and requests ads, and
 * hideLoading also requests ads. The adList instance is handed to BookAdapter once in getAdapter4,
 * so slots appended later show up only after that adapter is notified.
 */
package com.zendelia.huangdou.bookcity.classify

import android.os.Bundle
import android.view.LayoutInflater
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.home.BookAdapter
import com.zendelia.huangdou.bookcity.home.BookOtherTypeAdapter
import com.zendelia.huangdou.bookcity.home.BookRankingAdapter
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
import com.zendelia.huangdou.common.view.paging.BasePagingFragmentSearch
import com.zendelia.huangdou.common.widget.StatusLayout
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.ActivityParams

/**
 * 书城 - 更多书籍排行
 */
@Route(path = "/bookCity/bookCityRankingFragment")
class BookRankingFragment :
    BasePagingFragmentSearch<BookEntity, BookEntity.DataBean>(BookEntity::class.java) {

    /**
     * Adapter for the header's inner list; it stays null until initData assigns it, and addHeader
     * binds whatever it holds at that moment.
     */
    private var listAdapter: MyBaseAdapter<BookEntity.DataBean>? = null
    /**
     * Sent as the "category" query parameter in loadBookList and also passed to typeParams for the
     * paged request.
     */
    private var category: String = ""
    private var paramsType: String = ""

    /**
     * The same list instance is given to BookAdapter; loadAds only appends to it and trims it to
     * at most 10 slots.
     */
    private var adList: ArrayList<AdSlot> = ArrayList()

    // 页面中的状态布局
    private val statusLayout: StatusLayout
        get() = requireView().findViewById(R.id.statusLayout)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val params = ActivityParams(this)
        category = params.getString("category")
        paramsType = params.getString("params_type")
        // Only "rank" gets the ranking adapter; every other value, including a missing argument,
        // falls to BookOtherTypeAdapter(false).
        listAdapter = when (paramsType) {
            "rank" -> {
                BookRankingAdapter()
            }
            else -> {
                BookOtherTypeAdapter(false)
            }
        }
    }

    override fun getAdapter4(): BaseQuickAdapter<BookEntity.DataBean, *> {
        return BookAdapter(adList)
    }

    /**
     * A reset reloads the header list and requests two more ads, on top of any already in adList.
     */
    override fun onReset() {
        loadBookList()
        loadAds()
    }

    override fun getRequest(): BaseRequest<*> {
        return BookChapterApi.booksList()
    }


    override fun onActivityCreated2(savedInstanceState: Bundle?) {
        super.onActivityCreated2(savedInstanceState)
        addHeader()
        statusLayout.showLoading()
    }

    /**
     * Every time loading is hidden, two more ads are requested, so adList keeps growing until the
     * cap in loadAds drops old slots.
     */
    override fun hideLoading() {
        super.hideLoading()
        loadAds()
    }

    private fun loadAds() {
        // 一次请求2条广告
        repeat(2) {
            // The two requests are independent, and a null slot from either one is ignored.
            AdManager.getInstance().loadAd(
                context,
                AdSense.BOOK_CITY_LIST2,
                object : AdManager.AdRequestListener() {
                    override fun onResult(adSlot: AdSlot?) {
                        if (adSlot != null) {
                            // The slot is added only when its material finishes loading, not when
                            // the slot itself arrives.
                            adSlot.callbackStub = object : AdCallbackStub() {
                                override fun onLoad(advert: Advert, material: AdvertMaterial?) {
                                    super.onLoad(advert, material)
                                    // 有一个加载成功就显示
                                    adList.add(adSlot)
                                    // Only the first successful slot schedules a refresh, 100 ms
                                    // later; later slots appear on the next refresh of mAdapter,
                                    // and nothing is posted if the view is already gone.
                                    if (adList.size == 1) {
                                        view?.findViewById<StatusLayout>(R.id.statusLayout)?.postDelayed({
                                            // 数据加载完成展示数据
                                            mAdapter.notifyDataSetChanged()
                                        }, 100)
                                    }

                                    val max = 10
                                    // For example, the 11th slot makes the size 11, index 0 is
                                    // removed and the size is back to 10, so the oldest slot is
                                    // dropped.
                                    if (adList.size > max) {
                                        adList.removeAt(0)
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    override val params: ArrayMap<String, String>
        get() = BookChapterApi.typeParams(category)

    private fun loadBookList() {
        // "finished" and "newed" share booksList, "type" uses indexBookSole, and any other value,
        // such as "rank", uses indexBookRank.
        val r: GetRequest = when (paramsType) {
            "finished" -> BookChapterApi.booksList()
            "newed" -> BookChapterApi.booksList()
            "type" -> BookChapterApi.indexBookSole()
            else -> BookChapterApi.indexBookRank()
        }
        // The header list is fixed to the first page of 30 books and is never paged.
        r.addParam("pageNumber", "1")
        r.addParam("pageSize", "30")
        r.addParam("category", category)
        // "type" and every unlisted value send type=1, so "rank" ends up calling indexBookRank
        // with type=1.
        when (paramsType) {
            "finished" -> r.addParam("finished", "1")
            "newed" -> r.addParam("newed", "1")
            else -> r.addParam("type", "1")
        }

        // Ties the request to this fragment's lifecycle.
        r.setLifecycleOwner(this)
        r.execute(object : ObjectCallback<BookEntity>(BookEntity::class.java) {

            override fun showError(errorCode: Int, message: String) {
                super.showError(errorCode, message)
                statusLayout.showError()
            }

            override fun onSuccess(data: BookEntity) {
                // Replaces the header list's data rather than appending to it.
                listAdapter?.setNewData(data.records)
                statusLayout.showContent()
            }
        })

    }

    private fun addHeader() {
        // Inflated with no parent, and added as a header of mAdapter so the inner list scrolls
        // with the paged list.
        val headerView =
            LayoutInflater.from(requireContext()).inflate(R.layout.bookcity_book_type_more_header, null).apply {
                val rvHeader = findViewById<RecyclerView>(R.id.rvHeader).apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = listAdapter
                }
            }
        mAdapter.addHeaderView(headerView)
    }

    override fun setListeners() {
        super.setListeners()
        // The position indexes mAdapter.data directly, and the cast assumes that item is a
        // DataBean.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            (item as BookEntity.DataBean).run {
                BookCityRoutes.readBookRoute(id).navigate(this@BookRankingFragment)
            }
        }

        // Header-list clicks open the same reading route, using the header adapter's own data.
        listAdapter?.setOnItemClickListener { adapter, view, position ->
            (listAdapter?.data?.get(position))?.run {
                BookCityRoutes.readBookRoute(id).navigate(this@BookRankingFragment)
            }
        }
    }

    /**
     * The paged list does not load on its own.
     */
    override fun isAutoLoad(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
