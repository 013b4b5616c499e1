/*
 * Shows a paged list of withdrawal records. The paging base class is given the response type and
 * the item type, rows are built by WithdrawDetailAdapter, each page comes from the cash-records
 * request, and a page visit is reported. The title bar's right icon opens
 * WithdrawDetailTipsDialog.
 */
package com.zendelia.huangdou.wallet.withdraw

import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.view.paging.BasePagingActivity
import com.zendelia.huangdou.common.widget.TitleLayout
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.withdraw2.WithdrawRecordList
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.lib.net.retrofit.multipart.BaseRequest

@Route(path = "/wallet/withdrawDetail")
class WithdrawDetailActivity :
    BasePagingActivity<WithdrawRecordList, WithdrawRecordList.WithdrawRecord>(WithdrawRecordList::class.java) {
    override fun createAdapter(): BaseQuickAdapter<WithdrawRecordList.WithdrawRecord, *> {
        return WithdrawDetailAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_withdraw_detail_activity
    }

    override fun initListeners() {
        super.initListeners()
        // Runs after super.initListeners() so the base class's listeners stay in place; the layout
        // must contain a TitleLayout with this id.
        findViewById<TitleLayout>(R.id.titleLayout).setOnRightIconClickListener {
            WithdrawDetailTipsDialog().showDialog(supportFragmentManager)
        }
    }

    override fun getRequest(): BaseRequest<*> {
        return WithdrawApi.cashRecords()
    }

    // Page visit tracking for the withdraw history page
    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.WITHDRAW_HIS)
    }

    /**
     * Returns a fresh empty map on every read, so this page sends no extra parameters.
     */
    override val params: ArrayMap<String, String>
        get() = ArrayMap()
}
