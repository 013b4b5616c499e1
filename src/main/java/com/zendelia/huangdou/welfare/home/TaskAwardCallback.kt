/*
 * Handles a task reward claim for an activity. When the request starts, a BusinessView activity is
 * scrolled to the top. On a successful result it refreshes the presenter's home data, then shows
 * either a TaskAwardDialog with the award or a coin congratulation message, depending on
 * showAward. A failed result leaves only the earlier scroll.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReward
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.view.BaseDialogFragment
import com.zendelia.huangdou.welfare.dialog.TaskAwardDialog
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.route.RouteInitializer

internal class TaskAwardCallback(
    private val activity: FragmentActivity,
    private val showAward: Boolean,
    clazz: Class<CashReward>
) : ObjectCallback<CashReward>(clazz) {
    override fun onStart() {
        super.onStart()
        if (activity is BusinessView) {
            (activity as BusinessView).scrollToTop()
        }
    }

    override fun onSuccess(data: CashReward) {
        if (data.result) {
            WelfarePresenter.instance.refreshHome(activity)
            if (showAward) {
                val dialog: BaseDialogFragment = TaskAwardDialog(data.award)
                val supportFragmentManager = activity.supportFragmentManager
                dialog.showDialog(supportFragmentManager)
            } else {
                //显示消息提示
                val messageService = RouteInitializer.getService(IMessageService::class.java)
                // The %d format expects an integer award; for example, 50 becomes "恭喜你已获得50金币".
                messageService?.showMessageTip(activity.applicationContext, String.format("恭喜你已获得%d金币", data.award), false)
            }
        }
    }
}
