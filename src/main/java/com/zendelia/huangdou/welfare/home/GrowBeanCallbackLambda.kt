package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.welfare.dialog.GrowBeanGetValueDialog

/**
 * After a grow value is granted, updates the presenter first, then shows the reward dialog on the
 * activity.
 */
class GrowBeanCallbackLambda(private val outer: TaskItemClickLambda) : (Int) -> Unit {
    override fun invoke(growValue: Int) {
        WelfarePresenter.instance.onGrowValueGet(growValue)
        GrowBeanGetValueDialog().apply {
            setGrowValue(growValue)
            showDialog(outer.activity.supportFragmentManager)
        }
    }
}
