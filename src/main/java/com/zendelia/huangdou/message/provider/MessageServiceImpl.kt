/*
 * Implements the message service: starts the push SDK and clears its notifications, copies the
 * server's message list into the local database, counts stored messages by read state, and opens
 * the coin popup, the message list route and the push dialog. Server messages flow from
 * MessageListApi through an ArrayResponseCallback into the push-extras DAO, and checkMessageState
 * reads that same table, so a count only covers messages a refresh has already stored. Each call
 * builds what it needs on the spot, and the class holds no state of its own.
 */
package com.zendelia.huangdou.message.provider

import android.content.Context
import androidx.fragment.app.FragmentManager
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.PushExtrasEntity
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.message.anim.GoldPopup
import com.zendelia.huangdou.message.api.MessageListApi
import com.zendelia.huangdou.message.dialog.SupposePushDialog
import com.zendelia.huangdou.message.route.MessageRoute
import com.zendelia.lib.route.RouteBuilder

/**
 * The message module's service: push start-up, the stored messages (Room push_extras_entity), the
 * coin popup, the message centre and the "guess" push dialog. Callers reach it through
 * IMessageService lookup under this path.
 */
@Route(path = "/message/messageService")
class MessageServiceImpl : IMessageService {

    override fun init(context: Context) {
        JPushInterface.init(context)
    }

    override fun clearMessages(context: Context) {
        JPushInterface.clearAllNotifications(context)
    }

    /**
     * Fetches the user's messages from the server and stores the new ones; stored rows keep their
     * read state.
     */
    override fun refreshMessages(context: Context) {
        // Only onDataLoaded is overridden, so the stored rows change only when a list arrives.
        MessageListApi.instance.getMessageList().execute(object :
            ArrayResponseCallback<PushExtrasEntity>(PushExtrasEntity::class.java, false) {
            override fun onDataLoaded(list: ArrayList<PushExtrasEntity>) {
                val dao = MyDatabase.getInstance(context).pushExtrasEntityDao()
                // Rows go in one at a time, in the order the server sent them, so an empty list
                // changes nothing.
                list.forEach { dao.insertEntityByIgnore(it) }
            }
        })
    }

    override fun showMessageTip(context: Context, content: String, showRedPacket: Boolean) {
        GoldPopup.show(context, content, showRedPacket)
    }

    override fun openMessageCenter(context: Context) {
        // Uses the same route that getMessageListPage hands out, so both open the same page.
        getMessageListPage().navigate(context)
    }

    /**
     * Counts the user's stored messages in the given read state pushed since createDate.
     */
    override fun checkMessageState(context: Context, userId: Long, read: Int, createDate: Long, result: (Int) -> Unit) {
        // The result is passed at once on the calling thread. For example, three matching rows
        // give result(3); the whole list is built only to take its size.
        result(MyDatabase.getInstance(context).pushExtrasEntityDao().getEntityByReadState(read, createDate, userId).size)
    }

    override fun getMessageListPage(): RouteBuilder = MessageRoute.INSTANCE.createRoute()

    override fun showMessageDialog(fragmentManager: FragmentManager) {
        SupposePushDialog().showDialog(fragmentManager)
    }
}
