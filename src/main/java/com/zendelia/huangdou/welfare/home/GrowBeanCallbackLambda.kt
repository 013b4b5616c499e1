/*
 * Takes a grow value from a task listener, records it in the presenter singleton, then shows a
 * dialog with that value over the activity.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.welfare.dialog.GrowBeanGetValueDialog

class GrowBeanCallbackLambda(private val outer: TaskItemClickLambda) : (Int) -> Unit {
    override fun invoke(growValue: Int) {
        WelfarePresenter.instance.updateGrowValue(growValue)
        GrowBeanGetValueDialog().apply {
            this.growValue = growValue
            showDialog(outer.activity.supportFragmentManager)
        }
    }
}
