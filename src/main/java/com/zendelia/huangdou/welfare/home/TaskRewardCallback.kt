/*
 * Handles the response of a task-completion request. On success it hides any loading indicator,
 * then either hands the grow value to an optional caller callback or shows a reward dialog chosen
 * by task type and level. Finally it refreshes the home and wallet data. Errors also hide the
 * loading indicator after the base error handling.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.CoinGrowResult
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.welfare.dialog.TaskSuccessDialog
import com.zendelia.huangdou.welfare.dialog.TaskSuccessType
import com.zendelia.lib.businessweak.view.BusinessView

/**
 * 任务完成请求的回调，成功后弹出奖励弹窗
 */
class TaskRewardCallback(
    private val activity: FragmentActivity,
    private val callback: ((growValue: Int) -> Unit)?,
    private val taskInfo: TaskEntity,
    clazz: Class<CoinGrowResult>
) :
    ObjectCallback<CoinGrowResult>(clazz) {

    /**
     * Loading is hidden only when the activity implements BusinessView; otherwise the cast yields
     * null and nothing happens.
     */
    override fun showError(code: Int, message: String) {
        super.showError(code, message)
        (activity as? BusinessView)?.hideLoading()
    }

    override fun onSuccess(data: CoinGrowResult) {
        (activity as? BusinessView)?.hideLoading()
        // When result is false, nothing after hiding the loading indicator runs: no callback, no
        // dialog and no refresh.
        if (data.result) {
            // The dialog branch runs only when callback is null, so a supplied callback replaces
            // the dialog entirely.
            callback?.invoke(data.growValue) ?: run {
                val fm = activity.supportFragmentManager
                // Types 1 and 7, and type 2 at level 0, get the NORMAL dialog. Type 5, and type 2
                // at level 2, get READ. Other combinations, such as type 2 at level 1, show no
                // dialog.
                if (taskInfo.type == 1
                    || (taskInfo.type == 2 && taskInfo.level == 0)
                    || taskInfo.type == 7
                ) {
                    //类型 7 且有奖励时累加奖励
                    if (taskInfo.type == 7 && taskInfo.award > 0) {
                        WelfarePresenter.instance.addAward(taskInfo.award)
                    }
                    TaskSuccessDialog(
                        data.coins,
                        TaskSuccessType.NORMAL
                    ).showDialog(fm)
                } else if (taskInfo.type == 5) {
                    TaskSuccessDialog(
                        data.coins,
                        TaskSuccessType.READ
                    ).showDialog(fm)
                } else if (taskInfo.type == 2 && taskInfo.level == 2) {
                    TaskSuccessDialog(
                        data.coins,
                        TaskSuccessType.READ
                    ).showDialog(fm)
                }
            }
            // Both refreshes run for every successful result, whether the callback or a dialog
            // handled it.
            WelfarePresenter.instance.refreshHome(activity)
            WelfarePresenter.instance.loadWalletData(activity)
        }
    }
}
