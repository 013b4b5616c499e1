/*
 * Paged screen listing the user's reading history. The base paging activity loads pages with the
 * request from getRequest and the user parameters from params, then shows them through a
 * ReadHisAdapter. A confirm dialog sends a clear-all delete; on success it empties the adapter and
 * restarts paging through mPagingHelper. The list also reloads whenever the change-read-history
 * bus event fires while the screen is alive. Button clicks are reported as tracking events.
 */
package com.zendelia.huangdou.bookshelf.home

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.bookshelf.R
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.entity.ReadHistory
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.paging.BasePagingActivity
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.RouteInitializer
import unnamed.BookShelfApi

/**
 * 阅读历史
 */
@Route(path = "/bookshelf/readHis")
class ReadhisActivity : BasePagingActivity<ReadHistory, ReadHistory.ReadHistoryEntity>(ReadHistory::class.java) {

    override fun getLayoutId() = R.layout.bookself_read_his_activity

    /**
     * Nothing is sent until the user confirms, and the cancel action does nothing.
     */
    private fun clearReadHis() {
        val builder = ConfirmDialog.Builder(this)
        builder.setTitle(getString(R.string.bookshelf_confirm_clear_read_his))            //标题
        builder.setNegativeText(getString(R.string.bookself_cancel))//取消
        builder.setPositiveText(getString(R.string.bookshelf_confirm))//确定
        builder.setPositiveTextColor(R.color.common_yellow_F5)     //确定颜色
        builder.setCancelAction {//取消回调

        }
        builder.setConfirmAction {//确定回调
            showLoading()
            // The call is tied to this activity as its lifecycle owner through setLifecycleOwner.
            BookShelfApi.deleteBooks("", true).apply {
                setLifecycleOwner(this@ReadhisActivity)
            }.execute(object : MessageCallback() {
                override fun onSuccessMessage(message: String) {
                    showToastRes(R.string.bookself_delete_success)
                    //清空数据
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    mPagingHelper.refresh()
                }

                override fun onError(error_code: Int, message: String) {
                    // The base handling runs first, then the server message is shown as a toast.
                    super.onError(error_code, message)
                    showToast(message)
                }
            })
        }
        // The builder is finished only after both callbacks are set, so the confirm action is in
        // place when build runs.
        builder.build()
    }


    override fun createAdapter(): BaseQuickAdapter<ReadHistory.ReadHistoryEntity, *> = ReadHisAdapter()

    /**
     * Each listener needs the adapter, status layout and title layout from the base class, so this
     * override calls super first.
     */
    override fun initListeners() {
        super.initListeners()
        //空布局-去书城
        statusLayout.setOnEmptyLayoutButtonClick {
            // The click is reported, then the book city event is posted on the bus, and then this
            // screen is closed.
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_BOOK_SHELF_READ_HIS_CLICK_TO_BOOK_CITY, ButtonBehavior.CLICK))
            BusEvents.goBookCityEvent().post(Unit)
            finish()
        }

        titleLayout.setOnRightTextClickListener {
            // The dialog is opened first, and the tracking event is recorded right after on the
            // same click.
            clearReadHis()
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_BOOK_SHELF_CLEAR_READ_HIS, ButtonBehavior.CLICK))
        }

        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.data[i]
            // The !! throws if no IBookCityService is registered. The final true is passed with
            // the row's id, chapter id, chapter number and name to build the detail route.
            RouteInitializer.getService(IBookCityService::class.java)!!
                    .toBookCityDetail(item.id, item.chapterId, item.chapterNo, item.name, true)
                    .navigate(this@ReadhisActivity)
        }

        // The observer is bound to this activity's lifecycle and reloads paging from the start on
        // each event.
        BusEvents.changeReadHistoryEvent().observe(this, Observer {
            mPagingHelper.refresh()
        })
    }

    override fun getRequest(): BaseRequest<*> = BookShelfApi.getReadRecordPages()

    override fun getPageVisit(): PageVisit? = PageVisit(PageForm.READING_NOTES)

    /**
     * This is a getter, so the parameters are rebuilt from the current user uuid on every read.
     */
    override val params: ArrayMap<String, String> get() = BookShelfApi.getUserParams(UserPrefs.userUuid)

    override fun initRecyclerView(savedInstanceState: Bundle?) {
        super.initRecyclerView(savedInstanceState)
        statusLayout.setEmptyLayoutIcon(R.drawable.bookself_no_read_his)
        statusLayout.setEmptyLayoutTitle(getString(R.string.bookself_no_read_his))
        statusLayout.setEmptyLayoutButtonText(getString(R.string.bookself_go_book_city))
        // The same no-history string is used for both the empty-state title and its message.
        statusLayout.setEmptyLayoutMessage(getString(R.string.bookself_no_read_his))
        statusLayout.enableEmptyAndErrorLayoutCenter()
        statusLayout.setEmptyLayoutButtonVisible(true)
    }


}
