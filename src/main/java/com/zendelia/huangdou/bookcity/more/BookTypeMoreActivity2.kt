/*
 * Shows a single list of books chosen by the launch extras, using BookOtherTypeAdapter as the main
 * adapter of the paging base. initView reads the extras before the base setup runs, and getRequest
 * uses fromClassify to pick which list call to make. No extra query values are sent, and rows open
 * the reading screen for the book at the tapped position.
 */
package com.zendelia.huangdou.bookcity.more

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.home.BookOtherTypeAdapter
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.view.paging.BasePagingActivity
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteBuilder
import kotlinx.android.synthetic.main.bookcity_activity_more_type2.*

@Route(path = "/bookCity/bookCityRankingActivity2")
class BookTypeMoreActivity2 :
    BasePagingActivity<BookEntity, BookEntity.DataBean>(BookEntity::class.java) {


    // Chooses both the request in getRequest and the adapter's mode.
    private var fromClassify = false
    private var bookId = ""
    private var title = ""
    private var category = ""


    // Built with whatever fromClassify holds when the base calls this.
    override fun createAdapter() = BookOtherTypeAdapter(fromClassify)


    override fun getLayoutId(): Int {
        return R.layout.bookcity_activity_more_type2
    }


    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Position indexes the adapter's data directly, as in the other more-type page.
                val book = this@BookTypeMoreActivity2.adapter.data[position]
                BookCityRoutes.readBookRoute(book.id).navigate(this@BookTypeMoreActivity2)
            }
        })
    }

    override fun getRequest(): BaseRequest<*> {
        // Example: with isFromClassify true, category and title select the list through
        // categoryBooks; otherwise bookId loads the card through cardDetail and category is not
        // used.
        return if (fromClassify) {
            BookChapterApi.categoryBooks(category, title)
        } else {
            BookChapterApi.cardDetail(bookId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val params = ActivityParams(this)
        category = params.getString("category")
        bookId = params.getString("bookId")
        title = params.getString("title")
        fromClassify = params.getBoolean("isFromClassify")
        titleLayout.setTitle(title)
        titleLayout.setBackgroundColor(ResourcesUtil.getColor(R.color.common_white))
        titleLayout.setTitleColor(ResourcesUtil.getColor(R.color.common_black_00))
        super.initView(savedInstanceState)
    }

    // A new empty map on each access, so the request carries no added query values.
    override val params: ArrayMap<String, String>
        get() = ArrayMap()

    override fun initRecyclerView(savedInstanceState: Bundle?) {
        // Adds nothing to the base setup.
        super.initRecyclerView(savedInstanceState)
    }
}
