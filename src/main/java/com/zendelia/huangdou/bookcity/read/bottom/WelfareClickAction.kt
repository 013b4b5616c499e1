/*
 * Click handler for the welfare button: it first records a button-click event, then asks the route
 * layer for the welfare service and, if one is found, opens its welfare tab using the given
 * context.
 */
package com.zendelia.huangdou.bookcity.read.bottom

import android.content.Context
import android.view.View

import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.lib.route.RouteInitializer

class WelfareClickAction(private val context: Context): (View) -> Unit {
    override fun invoke(view: View) {
        // The event is added before the service lookup, so the click is recorded even when no
        // welfare tab opens afterwards.
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_MENU_BOTTOM_WELFARE, ButtonBehavior.CLICK))
        val service = RouteInitializer.getService(IWelfareService::class.java)
        if (service != null) {
            val builder = service.openWelfareTab()
            // Without a registered service, or when openWelfareTab gives no builder, the click does
            // nothing.
            builder?.navigate(context)
        }
    }
}
