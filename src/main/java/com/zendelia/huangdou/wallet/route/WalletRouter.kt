/*
 * Builds RouteBuilder navigation requests for the wallet screens, each keyed by a path string with
 * its arguments attached as named extras. Most functions return an unsent builder that the caller
 * navigates. The two fragment factories navigate at once against an Activity and cast the result
 * to a paging fragment.
 */
package com.zendelia.huangdou.wallet.route

import android.app.Activity
import com.zendelia.huangdou.common.view.paging.BasePagingFragmentSearch
import com.zendelia.lib.route.RouteBuilder

object WalletRouter {

    /**
     * 我的钱包
     */
    fun newMyWalletRoute(
        isFromNewUser: Boolean = false,
        backToWelfare: Boolean = false,// 是否退回到福利页面
        defaultSelectedTab: Int = 0//默认选中第几个tab
    ): RouteBuilder {
        // All three extras are always written, so the receiving screen gets explicit values even
        // when the caller relies on the defaults (false, false, tab 0).
        return RouteBuilder("/wallet/newMyWallet").apply {
            withBoolean("IS_FROM_NEW_USER", isFromNewUser)
            withBoolean("BACK_TO_WELFARE", backToWelfare)
            withInt("DEFAULT_SELECTED_TAB", defaultSelectedTab)
        }
    }

    /**
     * 现金明细 Fragment
     */
    fun createCashDetailFragment(activity: Activity): BasePagingFragmentSearch<*,*> {
        // The `as` cast is checked only against the raw class, because both type arguments are
        // stars. A null or differently typed result throws at this line.
        return RouteBuilder("/wallet/cashDetail").navigate(activity) as BasePagingFragmentSearch<*,*>
    }

    /**
     * 金币明细 Fragment
     */
    fun createCoinsDetailFragment(activity: Activity): BasePagingFragmentSearch<*,*> {
        // Same path-then-cast pattern as the cash fragment, with the same failure on a mismatched
        // or null result.
        return RouteBuilder("/wallet/coinsDetail").navigate(activity) as BasePagingFragmentSearch<*,*>
    }



    /**
     * Coins 明细 Activity
     */
    fun coinsDetailRoute(): RouteBuilder {
        return RouteBuilder("/wallet/coinsDetailActivity")
    }
    /**
     * 绑定支付宝
     */
    fun bindAlipayRoute(): RouteBuilder {
        return RouteBuilder("/wallet/bindAlipay")
    }
    /**
     * 提现明细
     */
    fun withdrawDetailRoute(): RouteBuilder {
        return RouteBuilder("/wallet/withdrawDetail")
    }

    /**
     * 提现
     * @param needShowInsertScreenAd 是否需要显示插屏广告
     */
    fun applyWithdrawDetailRoute(needShowInsertScreenAd: Boolean = true): RouteBuilder {
        // The default is true, so callers that pass nothing request the interstitial ad.
        return RouteBuilder("/wallet/applyWithdrawDetail").apply {
            withBoolean("NEED_SHOW_INSERT_SCREEN_AD",needShowInsertScreenAd)
        }
    }

    /**
     * Web 容器
     */
    fun webContainerRoute(url: String, title: String): RouteBuilder {
        // The url and title are passed through unchanged, with no encoding or checks here.
        return RouteBuilder("/wallet/webContainer").apply {
            withString("TITLE_PARAMS", title)
            withString("URL_PARAMS", url)
        }
    }

    /**
     * 跳转到提现进度页
     * @param id 提现id
     */
    fun withdrawApplyProcessRoute(id: Int): RouteBuilder {
        return RouteBuilder("/wallet/withdrawApplyProcess").apply {
            // This key is the lowercase "id", unlike the upper-case keys used elsewhere in this
            // router.
            withInt("id", id)
        }
    }
}
