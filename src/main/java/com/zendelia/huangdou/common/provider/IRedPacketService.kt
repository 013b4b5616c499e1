/*
 * Provides red packet features: a grant dialog fragment built from an amount string, a GetRequest,
 * a RouteBuilder, and a nullable route to the latest packet page.
 */
package com.zendelia.huangdou.common.provider

import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.route.IServiceProvider
import com.zendelia.lib.route.RouteBuilder

interface IRedPacketService : IServiceProvider {

    /**
     * 红包发放弹窗
     * @param amount 红包金额
     */
    fun createRedPacketDialog( amount : String): BaseViewFragment

    /**
     * 获取红包收益页
     */
    fun getRedPacketPage() : GetRequest

    /**
     * 获取最新红包信息
     */
    fun getRedPacketInfo() : RouteBuilder

    /**
     * 获取最新一次红包页面
     */
    fun getLastRedPacket() : RouteBuilder?

}
