/*
 * Shows the genre categories of one channel as a two-column grid and opens a ranking screen for
 * the tapped genre. The channel comes from the launch arguments in onPageCreated. The adapter is
 * built in initView, before setListeners uses it, and the first request starts in
 * onActivityCreated2. Each request puts the StatusLayout into loading and then into error, empty
 * or content by result. The empty and error buttons just run the request again.
 */
package com.zendelia.huangdou.bookcity.classify

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.BookCoverEntity
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.view.base.BaseViewFragment2
import com.zendelia.huangdou.common.widget.StatusLayout
import com.zendelia.lib.route.ActivityParams

@Route(path = "/bookCity/bookCityTypeFragment")
class BookTypeClassifyFragment : BaseViewFragment2() {
    /**
     * lateinit: created by initRecyclerView during initView, and it must exist before setListeners
     * or showData touch it.
     */
    private lateinit var mAdapter: ClassifyAdapter
    private var category = ""

    /**
     * An empty list shows the empty state and leaves the adapter's earlier rows in place.
     * Otherwise the adapter's data is replaced by the list.
     */
    private fun showData(list: ArrayList<BookCoverEntity>) {
        if (list.isEmpty()) {
            requireView().findViewById<StatusLayout>(R.id.mStatusLayout).showEmpty()
            return
        }
        requireView().findViewById<StatusLayout>(R.id.mStatusLayout).showContent()
        mAdapter.setNewData(list)
    }

    private fun loadData() {
        requireView().findViewById<StatusLayout>(R.id.mStatusLayout).showLoading()
        // The request is bound to this fragment through setLifecycleOwner. Its outcome arrives in
        // either onError or onDataLoaded below.
        BookChapterApi.indexCategory(category).setLifecycleOwner(this).execute(object :
            ArrayResponseCallback<BookCoverEntity>(BookCoverEntity::class.java) {
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                requireView().findViewById<StatusLayout>(R.id.mStatusLayout)
                    .showError(code, message)
            }

            override fun onDataLoaded(data: ArrayList<BookCoverEntity>) {
                showData(data)
            }
        })
    }

    private fun initRecyclerView() {
        mAdapter = ClassifyAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvCategoryList).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = mAdapter
        }
    }

    override fun onPageCreated(savedInstanceState: Bundle?) {
        super.onPageCreated(savedInstanceState)
        val params = ActivityParams(this)
        // Falls back to 男频 when no category argument is given. The same value feeds both the
        // request and the route opened on a tap.
        category = params.getString("category", "男频")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.bookcity_fragment_classify
    }

    override fun setListeners() {
        super.setListeners()
        requireView().findViewById<StatusLayout>(R.id.mStatusLayout).setOnEmptyLayoutButtonClick {
            loadData()
        }

        requireView().findViewById<StatusLayout>(R.id.mStatusLayout).setOnErrorLayoutButtonClick {
            loadData()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position] as BookCoverEntity
            BookCityRoutes.rankingActivity2Route(category, item.id.toString(), item.genre, true).navigate(this)
        }
    }

    override fun onActivityCreated2(savedInstanceState: Bundle?) {
        super.onActivityCreated2(savedInstanceState)
        loadData()
    }
}
