/*
 * Handles a task reward response according to its type. Type 0 queues a block through
 * WelfarePresenter.runAfterAd that opens a progress dialog, type 1 only shows a coin
 * congratulation message, and any other value does nothing. The dialog takes its read count from
 * the presenter's signRecordLiveData, so that record must already be loaded for the count to be
 * non-zero. Only a count of exactly 1 also triggers the watch-video progress event.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CashReadProgressEntity
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.welfare.dialog.CashBookTaskProgressDialog
import com.zendelia.huangdou.welfare.entity.CashBookTaskVideoAwardEntity
import com.zendelia.lib.route.RouteInitializer

internal class CashBookTaskAwardCallback(
    private val context: Context,
    clazz: Class<CashBookTaskVideoAwardEntity>
) : ObjectCallback<CashBookTaskVideoAwardEntity>(clazz) {
    override fun onSuccess(data: CashBookTaskVideoAwardEntity) {
        val type = data.type
        if (type == 0) {
            WelfarePresenter.instance.runAfterAd(context) {
                // With a Context that is not a FragmentActivity, nothing is shown and no progress
                // event is loaded, because the dialog needs a fragment manager.
                if (context is FragmentActivity) {
                    val dialog = CashBookTaskProgressDialog()
                    val presenter = WelfarePresenter.instance
                    val signRecordLiveData = presenter.signRecordLiveData
                    val cashReadProgressEntity: CashReadProgressEntity? = signRecordLiveData.value
                    val progressStatusReadNum =
                        cashReadProgressEntity?.progressStatusReadNum
                            ?: 0
                    dialog.setData(22f, data.num.toFloat(), progressStatusReadNum)
                    dialog.showDialog(context.supportFragmentManager)
                    if (progressStatusReadNum == 1) {
                        //增加看广告进度
                        presenter.loadEventTask(
                            context,
                            "WATCH_VIDEO_ADD_PROGRESS"
                        )
                    }
                }
            }
        } else if (type == 1) {
            //显示消息提示
            val messageService = RouteInitializer.getService(IMessageService::class.java)
            messageService?.showMessageTip(context.applicationContext, "恭喜你已获得${data.num}金币", false)
        }
    }
}
