/*
 * Handles clicks on the growth-point remind control. It asks the presenter for permission and
 * passes a confirm callback that holds a reference back to this handler, then reports the button
 * click event.
 */
package com.zendelia.huangdou.welfare.home

import android.view.View
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm

class RemindClickListener(val activity: GrowthPointActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        WelfarePresenter.instance.requestPermission(activity, RemindConfirmListener(this@RemindClickListener))
        EventReporter.getInstance()
                .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_ADD_REMIND_CLICK, ButtonBehavior.CLICK))
    }
}
