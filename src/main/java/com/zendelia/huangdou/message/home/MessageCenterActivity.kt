/*
 * Shows the message center screen from the local push-message database. On setup it clears the
 * launcher badge and reports a visit event for each unread message of the current user. It then
 * marks all of that user's messages read, lists the user's messages within the offsetDate cutoff,
 * and switches the status layout between empty and content. Tapping a row reports a click event
 * with that row's messageId and passes the entity to MessageActionUtil.handlePushAction. initData
 * fills the shared adapter field, and initListener reads the adapter's data by position.
 */
package com.zendelia.huangdou.message.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.adcore.model.MessageIdParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.message.R
import com.zendelia.huangdou.message.push.MessageActionUtil
import com.zendelia.lib.core.common.util.DateUtils
import kotlinx.android.synthetic.main.message_message_center_activity.*
import me.leolin.shortcutbadger.ShortcutBadger

@Route(path = "/message/messageCenter")
class MessageCenterActivity : MyBaseActivity() {
    private var adapter = MessageAdapter()

    override fun getLayoutId(): Int {
        return R.layout.message_message_center_activity
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.MESSAGE_CENTER)
    }

    /**
     * 清除角标
     *
     */
    private fun resetBadge() {
        // Clears the count shown on the app's launcher icon through ShortcutBadger.
        ShortcutBadger.removeCount(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //清空小红点
        resetBadge()
        statusLayout.setEmptyLayoutIcon(R.drawable.message_empty_list)
        statusLayout.setEmptyLayoutTitle(getString(R.string.message_no_message))
        statusLayout.setEmptyLayoutMessage(getString(R.string.message_no_message))
        statusLayout.enableEmptyAndErrorLayoutCenter()
        statusLayout.setEmptyLayoutButtonVisible(false)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Fetches this user's unread rows (read state 0) after the offsetDate(5, -7) cutoff. This
        // query must run before readAll below, or it would find nothing to report.
        val unReadList = MyDatabase.getInstance(this).pushExtrasEntityDao()
                .getEntityByReadState(0, DateUtils.offsetDate(5, -7), UserPrefs.userUuid)
        unReadList.forEach {
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.PUSH_MESSAGE, ButtonBehavior.VISIT)
                    .apply { addParam(MessageIdParam(it.messageId)) })
        }
        MyDatabase.getInstance(this).pushExtrasEntityDao().readAll(UserPrefs.userUuid)
        // The displayed list is read after readAll, using the same cutoff and user, so it includes
        // the messages just reported as visited.
        adapter.setNewData(MyDatabase.getInstance(this).pushExtrasEntityDao()
                .getEntityListByUserId(DateUtils.offsetDate(5, -7), UserPrefs.userUuid))
        // An empty result shows the empty layout configured above, with its button hidden.
        if (adapter.data.isEmpty()) {
            statusLayout.showEmpty()
        } else {
            statusLayout.showContent()
        }
    }

    override fun initListener() {
        super.initListener()
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.PUSH_MESSAGE, ButtonBehavior.CLICK)
                    .apply { addParam(MessageIdParam(item.messageId)) })
            MessageActionUtil.handlePushAction(this, item)
        }
    }
}
