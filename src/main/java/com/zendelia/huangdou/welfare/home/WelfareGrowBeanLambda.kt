/*
 * Takes a grow value, records it in the presenter singleton, then shows a dialog with it using the
 * outer click's activity fragment manager.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.welfare.dialog.GrowBeanGetValueDialog

class WelfareGrowBeanLambda(private val outer: GrowthPointItemClick) : (Int) -> Unit {
    override fun invoke(growValue: Int) {
        WelfarePresenter.instance.updateGrowValue(growValue)
        GrowBeanGetValueDialog().apply {
            this.growValue = growValue
            showDialog(outer.activity.supportFragmentManager)
        }
    }
}
