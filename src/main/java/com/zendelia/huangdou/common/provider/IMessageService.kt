/*
 * Defines message features that other modules call: clearing, refreshing, tips, the message
 * center, a list page route and a dialog.
 */
package com.zendelia.huangdou.common.provider

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.zendelia.lib.route.IServiceProvider
import com.zendelia.lib.route.RouteBuilder

interface IMessageService : IServiceProvider {

    /**
     * 清除所有消息
     */
    fun clearMessages(context: Context)

    /**
     * 立即刷新消息
     */
    fun refreshMessages(context: Context)

    /**
     * 展示消息提示
     */
    fun showMessageTip(context: Context, content: String,showRedPacket : Boolean)

    /**
     * 打开消息中心
     */
    fun openMessageCenter(context: Context)


    /**
     * Reports its outcome as an Int through the result callback rather than a return value, so it
     * may complete later.
     */
    fun checkMessageState(context: Context, userId: Long, read: Int,createDate: Long, result: (Int) -> Unit)

    /**
     * 获取消息列表页
     */
    fun getMessageListPage(): RouteBuilder

    /**
     * dialog
     */
    fun showMessageDialog(fragmentManager: FragmentManager)
}
