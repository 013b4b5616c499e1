/*
 * Shows paid books as category tabs, each backed by its own list fragment. Starting the view
 * refreshes UserPrefs and requests the genre list, with the request bound to this activity as
 * lifecycle owner. A non-empty result gets a leading "全部" entry with an empty value and is turned
 * into parallel title and fragment lists for the sliding tab layout over the pager. An error or an
 * empty result only shows a toast, and no tabs are set up. initData reports a visit event
 * separately from the PageVisit that getPageVisit supplies.
 */
package com.zendelia.huangdou.bookcity.cashbook

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.CashBookType
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util.AppUtil
import com.zendelia.lib.core.common.util.ToastUtil

@Route(path = "/bookCity/cashBook")
class CashBookActivity : MyBaseActivity() {
    override fun getLayoutId(): Int = R.layout.bookcity_activity_cash_book_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        loadCategories()
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.CASH_BOOK_LIST)
    }

    /**
     * Called once from initView; tabs appear only after the asynchronous callback delivers data,
     * so the pager stays empty until then.
     */
    private fun loadCategories() {
        UserPrefs.refresh()
        //通过接口获取分类
        BookChapterApi.genreList().apply {
            setLifecycleOwner(this@CashBookActivity)
        }.execute(object :
            ArrayResponseCallback<CashBookType>(CashBookType::class.java) {
            override fun showError(code: Int, msg: String) {
                super.showError(code, msg)
                ToastUtil.showCustom(msg)
            }

            override fun onDataLoaded(items: ArrayList<CashBookType>) {
                if (items.isNotEmpty()) {
                    // Inserted at index 0 so it becomes the first tab; three genres from the
                    // server give four tabs. Its empty value is what the first list fragment
                    // receives as its category.
                    items.add(0, CashBookType("全部", ""))
                    setupTabs(items)
                } else {
                    ToastUtil.showCustom("暂无书籍分类")
                }
            }
        })
    }

    /**
     * Titles and fragments are added in the same loop, so index i of each list belongs to the same
     * category, and setViewPager pairs them by that position.
     */
    private fun setupTabs(types: ArrayList<CashBookType>) {
        val titles: ArrayList<String> = ArrayList()
        val frags: ArrayList<Fragment> = ArrayList()
        types.forEach {
            titles.add(it.label)
            frags.add(
                BookCityRoutes.getCashBookListFragment(
                    AppUtil.appContext,
                    it.value
                )
            )
        }
        val slidingTabLayout = findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
        val bookPager = findViewById<ViewPager>(R.id.bookPager)
        //设置数据并关联ViewPager
        slidingTabLayout.setViewPager(bookPager, titles.toTypedArray(), this, frags)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //付费书籍页面访问埋点
        EventReporter.getInstance()
            .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_CASH_BOOK_PAGE, ButtonBehavior.VISIT))
    }
}
