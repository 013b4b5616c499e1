/*
 * Shows the paged coin change records as a full-screen activity. It uses the same coinChange
 * request and CoinsDetailAdapter as the coins tab fragment, but has no summary header. The base
 * paging activity is given the layout, the request, an empty parameter map and the adapter, and
 * the page is tracked as COIN_DETAIL.
 */
package com.zendelia.huangdou.wallet.capital

import android.os.Bundle
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.entity.CoinRecordList
import com.zendelia.huangdou.common.view.paging.BasePagingActivity
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.adapter.CoinsDetailAdapter
import com.zendelia.huangdou.wallet.view.CoinsDetailEmptyView
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.lib.net.retrofit.multipart.BaseRequest

@Route(path = "/wallet/coinsDetailActivity")
class CoinsDetailActivity : BasePagingActivity<CoinRecordList, CoinRecordList.CoinRecord>(CoinRecordList::class.java) {

    override fun getLayoutId(): Int {
        return R.layout.wallet_coins_detail_activity
    }

    override fun getRequest(): BaseRequest<*> {
        return WithdrawApi.coinChange()
    }

    /**
     * Builds a new empty map on every read, so no extra parameters are added to the coin change
     * request.
     */
    override val params: ArrayMap<String, String>
        get() = ArrayMap()

    override fun createAdapter(): BaseQuickAdapter<CoinRecordList.CoinRecord, *> {
        return CoinsDetailAdapter()
    }

    /**
     * The base recycler setup runs first. After that, the status layout's empty layout is replaced
     * with a CoinsDetailEmptyView built from this activity.
     */
    override fun initRecyclerView(savedInstanceState: Bundle?) {
        super.initRecyclerView(savedInstanceState)
        statusLayout.setEmptyLayout(CoinsDetailEmptyView(this))
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.COIN_DETAIL)
    }
}
