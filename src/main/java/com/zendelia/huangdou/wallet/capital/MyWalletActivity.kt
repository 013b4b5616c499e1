/*
 * Hosts the coins detail and cash detail fragments as two tabs of a view pager under a sliding tab
 * strip. The tabs are built when the base activity calls initRecyclerView. The launch parameter
 * SELECT_PAGE_KEY decides whether the cash tab opens first.
 */
package com.zendelia.huangdou.wallet.capital

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.route.WalletRouter
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.route.ActivityParams
import kotlinx.android.synthetic.main.wallet_my_wallet_activity.*

@Route(path = "/wallet/myWallet")
class MyWalletActivity : MyBaseActivity() {

    private val fragments = ArrayList<PageView2>()
    // Titles and fragments are paired by index: slot 0 is coins and slot 1 is cash. The add calls
    // below must keep that order.
    private val titles = arrayOfNulls<String>(2)

    private fun initTabs() {
        titles[0] = getString(R.string.wallet_coins_amount)
        titles[1] = getString(R.string.wallet_cash_amount)
        fragments.add(WalletRouter.createCoinsDetailFragment(this))
        fragments.add(WalletRouter.createCashDetailFragment(this))
        // The router returns PageView2 values, and this unchecked cast relies on each of them
        // being a Fragment.
        @Suppress("UNCHECKED_CAST")
        slidingTabLayout.setViewPager(viewPager, titles, this, fragments as ArrayList<Fragment>)
        // Only the value 1 selects the cash tab. A missing key reads as 0, and any other value
        // leaves the coins tab in place.
        if (ActivityParams(this).getInt("SELECT_PAGE_KEY", 0) == 1)
            slidingTabLayout.currentTab = 1
    }


    override fun getLayoutId(): Int = R.layout.wallet_my_wallet_activity

    override fun initRecyclerView(savedInstanceState: Bundle?) {
        super.initRecyclerView(savedInstanceState)
        initTabs()
    }

}
