package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.welfare.dialog.GrowBeanGetValueDialog

/**
 * Reports the granted grow value to the presenter, then shows it in a dialog on the activity.
 */
class WelfareGrowBeanLambda(private val outer: WelfareTaskItemLambda) : (Int) -> Unit {
    override fun invoke(growValue: Int) {
        WelfarePresenter.instance.onGrowValueGet(growValue)
        GrowBeanGetValueDialog().apply {
            setGrowValue(growValue)
            showDialog(outer.activity.supportFragmentManager)
        }
    }
}
