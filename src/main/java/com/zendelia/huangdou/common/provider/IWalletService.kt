package com.zendelia.huangdou.common.provider

import android.content.Context

import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.IServiceProvider
import com.zendelia.lib.route.RouteBuilder

/**
 * 我的钱包
 */
interface IWalletService : IServiceProvider {

    /**
     * 查询钱包
     */
    fun getWalletInfo(): RouteBuilder

    /**
     * 我的钱包
     */
    fun getWalletPage(): GetRequest

    /**
     * 跳转-我的钱包
     * isFromNewUser: 是否从新手任务跳转
     */
    fun toWallet(
        context: Context,
        isFromNewUser: Boolean = false,
        backToWelfare: Boolean = false,
        selectedTab: Int = 0
    )

    /**
     * 根据提现Id查询提现结果
     */
    fun getWithdrawResult(withdrawId: Int): RouteBuilder
}
