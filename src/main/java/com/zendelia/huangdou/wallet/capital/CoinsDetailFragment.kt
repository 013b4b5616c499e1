/*
 * Shows a paged list of coin change records beneath a header that carries the wallet summary. It
 * is the coins tab of the wallet screen. The paging base class is given the coinChange request, an
 * empty parameter map, a CoinsDetailAdapter and a WalletLoadMoreView. The summary is fetched
 * separately through coinInfo. onActivityCreated2 builds the header and attaches it. onResume
 * refreshes the summary on each resume, and onLoadMore refreshes it as well once the first resume
 * has passed.
 */
package com.zendelia.huangdou.wallet.capital

import android.os.Bundle
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CoinRecordList
import com.zendelia.huangdou.common.entity.WalletAsset
import com.zendelia.huangdou.common.view.paging.BasePagingFragmentSearch
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.adapter.CoinsDetailAdapter
import com.zendelia.huangdou.wallet.view.CoinsDetailHeaderView
import com.zendelia.huangdou.wallet.view.WalletLoadMoreView
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.net.retrofit.multipart.GetRequest

@Route(path = "/wallet/coinsDetail")
class CoinsDetailFragment : BasePagingFragmentSearch<CoinRecordList, CoinRecordList.CoinRecord>(CoinRecordList::class.java) {

    private var headerView: CoinsDetailHeaderView? = null

    /**
     * Cleared by the first onResume, after its summary request has been started. Until then
     * onLoadMore skips its own summary fetch, so at most one summary request comes from startup.
     */
    private var firstResume = true

    override fun getLayoutId(): Int {
        return R.layout.wallet_coins_detail_fragment
    }

    override fun getRequest(): BaseRequest<*> {
        return WithdrawApi.coinChange()
    }

    /**
     * Loads the wallet asset summary with this fragment as lifecycle owner and passes it to the
     * header. A result that arrives while headerView is still null is ignored. A failure runs the
     * base error handling, then shows the message.
     */
    private fun loadSummary() {
        val request = WithdrawApi.coinInfo()
        request.setLifecycleOwner(this)
        (request as GetRequest).execute(object : ObjectCallback<WalletAsset>(WalletAsset::class.java){
            override fun onSuccess(data: WalletAsset) {
                headerView?.setData(data)
            }

            override fun onError(errCode: Int, message: String) {
                super.onError(errCode, message)
                showMessage(message)
            }
        })
    }


    /**
     * Returns a new empty map on each access, so the list request carries no extra parameters.
     */
    override val params: ArrayMap<String, String>
        get() = ArrayMap()

    override fun getAdapter4(): BaseQuickAdapter<CoinRecordList.CoinRecord, *> {
        return CoinsDetailAdapter()
    }

    override fun onResume() {
        super.onResume()
        loadSummary()
        firstResume = false
    }

    override fun createLoadMoreView(): LoadMoreView {
        return WalletLoadMoreView()
    }

    override fun getPageSwitcher(): PageVisit? {
        return PageVisit(PageForm.MY_WALLET_COINS)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        if (!firstResume) {
            loadSummary()
        }
    }

    /**
     * Called after the base setup. The empty state is disabled on the status layout, if one
     * exists, before the header is added. requireContext throws when the fragment has no context.
     */
    override fun onActivityCreated2(savedInstanceState: Bundle?) {
        super.onActivityCreated2(savedInstanceState)
        mStatusLayout?.disableEmpty()
        headerView = CoinsDetailHeaderView(requireContext())
        // Header is added after the base setup so mAdapter already exists.
        mAdapter.addHeaderView(headerView)
    }
}
