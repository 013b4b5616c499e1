/*
 * Shows an end-of-book panel: a header that reports whether the book is still updating or
 * finished, and below it a list of up to 30 books from the same category. The constructor stores
 * its arguments, inflates the layout into itself, attaches the adapter, adds the header and then
 * starts the network request. The request's success callback fills the same adapter that the
 * header was added to. The header buttons and the list items each report a click event before they
 * navigate.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.BookEntity
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.RouteInitializer

class BookEndView(context: Context,state:Int,categary:String,bookId:Long): FrameLayout(context){
    private val adapter = PageEndViewAdapter()

    private var category:String = ""
    private var state:Int = 0
    private var bookId:Long = 0

    init {
        this.category = categary
        this.state = state
        this.bookId = bookId
        // This must run before initRecyclerView and initHeaderView, because their findViewById
        // lookups only find views once the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.bookcity_page_end_view,this,true)
        initRecyclerView()
        initHeaderView()
        getBookList()
    }
    /**
     * Requests only the first page of 30 books, so the list can show up to 29 entries once the
     * current book is filtered out.
     */
    private fun getBookList(){
        val request = BookChapterApi.booksList()
            .addParam("pageNumber", "1")
            .addParam("pageSize", "30")
            .addParam("category",category)
            .addParam("type","1") as GetRequest
        // The view must be built with a Context that is a LifecycleOwner, or this cast throws a
        // ClassCastException.
        request.setLifecycleOwner(context as LifecycleOwner)
        request.execute(object :
            ObjectCallback<BookEntity>(BookEntity::class.java) {
            override fun onSuccess(data: BookEntity) {
                // Leave out the book the reader has just finished
                adapter.setNewData(data.records.filter {
                    it.id != bookId
                }.toMutableList())
            }
        })
    }
    private fun initRecyclerView(){
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initHeaderView(){
        val header = LayoutInflater.from(context).inflate(R.layout.bookcity_page_end_view_header,null)
        // A state of 0 shows the updating text, and any other value, for example 1 or -1, shows
        // the finished text.
        header.findViewById<TextView>(R.id.tvState).text = if (state == 0){
            ResourcesUtil.getString2(R.string.bookcity_book_updating)
        }else{
            ResourcesUtil.getString2(R.string.bookcity_book_over)
        }
        adapter.addHeaderView(header)
        header.findViewById<TextView>(R.id.tvToBookShelf).onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_END_TO_BOOK_SHELF, ButtonBehavior.CLICK))
            // If no IAppService is registered or it has no home tab, the safe calls skip
            // navigation, and the bookshelf event is posted only from the navigate callback.
            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                context,
                callback = { BusEvents.goBookShelfEvent().post(Unit) }
            )
        }
        header.findViewById<TextView>(R.id.tvToBookcity).onClick {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_END_TO_BOOK_CITY, ButtonBehavior.CLICK))
            RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                context,
                callback = { BusEvents.goBookCityEvent().post(Unit) }
            )
        }
        adapter.setOnItemClickListener { _, _, position ->
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_BOOK_END_TO_BOOK_DETAIL, ButtonBehavior.CLICK))
            // This looks up the clicked book in the adapter's current data, which after loading
            // holds the filtered records.
            val bean = adapter.data[position]
            BookCityRoutes.readBookRoute(bean.id).navigate(context)
        }
    }
}
