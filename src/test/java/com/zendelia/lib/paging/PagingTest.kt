/*
 * Runs PagingHelper end to end. A local server pages 22 book names as 20 and then 2, and Loader
 * turns the helper's requests into Gson-parsed Books. A RecyclerView inside a SwipeRefreshLayout
 * shows them through a BaseAdapter. The test refreshes and waits for page 1. It then scrolls to
 * the last row to load more and waits for page 2. Finally it checks the joined list and that both
 * queries carried pageNumber, category=1 and pageSize=20.
 */
package com.zendelia.lib.paging

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.google.gson.Gson
import com.zendelia.lib.LibTestApplication
import com.zendelia.lib.businessweak.paging.PagingHelper
import com.zendelia.lib.businessweak.paging.PagingLoader
import com.zendelia.lib.businessweak.paging2.PageResult
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.widget.recycleview.adapter.BaseAdapter
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder
import com.zendelia.lib.idleUntil
import com.zendelia.lib.localServer
import com.zendelia.lib.net.retrofit.ApiClient
import com.zendelia.lib.net.retrofit.NetManager
import com.zendelia.lib.net.retrofit.callback.Callback
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/**
 * A concrete subclass lets Gson.fromJson(..., Books::class.java) resolve the record type as String
 * from the generic superclass.
 */
class Books : PageResult<String>()

@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApplication::class)
class PagingTest {

    /** Loads pages of book names from the server as the app's paging screens do. */
    private inner class Loader(private val base: String) : PagingLoader<Books, String> {
        /**
         * Bridges the helper's three callbacks to one lib Callback: a parsed page goes to success,
         * and an error's code and message go to fail.
         */
        override fun request(request: BaseRequest<*>, success: (Books) -> Unit, fail: (Int, String) -> Unit, complete: () -> Unit) {
            request.execute(object : Callback<Books>() {
                // The body is read once and parsed into Books, so current, pages and records come
                // from the server's JSON; a missing body throws from !!.
                override fun parseResponse(response: Response<ResponseBody>) = Gson().fromJson(response.body()!!.string(), Books::class.java)
                override fun onResponse(t: Books) = success(t)
                override fun onError(exceptionCode: Int, message: String) = fail(exceptionCode, message)
                override fun onStart() = complete()
            })
        }

        /**
         * A new GET request to the books path for each page; the assertions expect pageNumber,
         * pageSize and the params below in its query.
         */
        override fun getRequest(): BaseRequest<*> = NetManager.createGetRequest(base + "books")

        /**
         * A fresh map on every read, so a change made to one map does not carry to the next page's
         * request.
         */
        override val params get() = ArrayMap<String, String>().apply { put("category", "1") }
    }

    @Test
    fun scrollingToTheEndLoadsTheSecondPage() {
        val queries = mutableListOf<String>()
        val server = localServer { ex ->
            queries += ex.requestURI.query
            // The page number comes from pageNumber in the query; a query without it makes !!
            // throw inside the handler.
            val page = Regex("pageNumber=(\\d+)").find(ex.requestURI.query)!!.groupValues[1].toInt()
            // Page 1 answers b1..b20 and any other page answers b21 and b22, so two pages together
            // give b1..b22 in order.
            val names = if (page == 1) (1..20).map { "b$it" } else listOf("b21", "b22")
            // With pages at 2, queries is expected to hold exactly pages 1 and 2 at the end.
            200 to Gson().toJson(mapOf("current" to page, "pages" to 2, "records" to names))
        }
        val base = "http://127.0.0.1:${server.address.port}/"
        NetManager.setHttpConfig(ApiClient.Builder().setBaseUrl(base).build())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = object : BaseAdapter<String>(android.R.layout.simple_list_item_1, null) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(android.R.id.text1, item)
            }
        }
        val recyclerView = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val refresh = SwipeRefreshLayout(activity).apply { addView(recyclerView) }
        activity.setContentView(refresh)
        // The load-more footer reuses the platform one-line list item, with its text1 as the
        // loading view; 0 is given for the fail and end view ids.
        val footer = object : LoadMoreView() {
            override fun getLayoutId() = android.R.layout.simple_list_item_1
            override fun getLoadingViewId() = android.R.id.text1
            override fun getLoadFailViewId() = 0
            override fun getLoadEndViewId() = 0
        }
        // The UI hooks do nothing, because the test checks only the adapter's data.
        val view = object : BusinessView {
            override val viewFragmentManager: FragmentManager = activity.supportFragmentManager
            override val lifecycleOwner: LifecycleOwner = activity
            override fun showLoading(msg: String) {}
            override fun hideLoading() {}
            override fun showToast(msg: CharSequence) {}
            override fun showToastRes(resId: Int) {}
        }
        val helper = PagingHelper(refresh, null, recyclerView, adapter, footer, Loader(base), view)
        recyclerView.adapter = adapter

        helper.refresh()
        // Waiting for loading to clear as well as for 20 rows means page 1 is fully handled before
        // the scroll.
        idleUntil { adapter.data.size == 20 && !helper.loading }
        // Scrolling to the last row (index 19 of 20) brings the end of the list into view, where
        // the request for page 2 is expected to start.
        recyclerView.scrollToPosition(adapter.itemCount - 1)
        idleUntil { adapter.data.size == 22 }

        assertEquals((1..22).map { "b$it" }, adapter.data)
        // Pages were asked for in the order 1 then 2, and no others.
        assertEquals(listOf("1", "2"), queries.map { Regex("pageNumber=(\\d+)").find(it)!!.groupValues[1] })
        // Both requests carried the Loader's params and a page size of 20, matching page 1's 20
        // names.
        assertEquals(2, queries.count { it.contains("category=1") && it.contains("pageSize=20") })
        server.stop(0)
    }
}
