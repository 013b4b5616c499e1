/*
 * Serves the wallet module behind IWalletService, registered with ARouter at
 * /wallet/walletService. Each call delegates: the wallet page request comes from WithdrawApi, and
 * the result, detail and wallet routes come from WalletRouter. The class keeps no state, so its
 * calls need no set order.
 */
package com.zendelia.huangdou.wallet.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.wallet.route.WalletRouter
import com.zendelia.huangdou.wallet.withdraw3.WithdrawApi
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.RouteBuilder
import com.zendelia.lib.route.RouteInitializer

@Route(path = "/wallet/walletService")
internal class WalletServiceImpl : IWalletService {
    override fun init(context: Context) {
        super.init(context)
    }

    override fun getWalletPage(): GetRequest = WithdrawApi.coinInfo()

    override fun getWithdrawResult(id: Int): RouteBuilder {
        return WalletRouter.withdrawApplyProcessRoute(id)
    }

    /**
     * 新钱包
     */
    override fun toWallet(
        context: Context,
        isFromNewUser: Boolean,
        backToWelfare: Boolean,
        selectedTab: Int
    ) {
        // New-user returns navigate at once, skip the agreement callback, and pass no selectedTab.
        if (isFromNewUser) { //新人任务的返回
            WalletRouter.newMyWalletRoute(isFromNewUser, backToWelfare)
                .navigate(context)
        } else {
            // If no IUserService is registered, the safe call skips navigation entirely; otherwise
            // navigation runs inside runAfterAgreement.
            RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                WalletRouter.newMyWalletRoute(isFromNewUser, backToWelfare, selectedTab)
                    .navigate(context)
            }
        }
    }

    override fun getWalletInfo(): RouteBuilder {
        return WalletRouter.coinsDetailRoute()
    }

}
