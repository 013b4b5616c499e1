/*
 * Click handler for the chapter-end welfare entry: each click reports a welfare button event, then
 * opens the welfare tab through the routed service.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.view.View
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.lib.route.RouteInitializer

internal class ReadWelfareClick(private val context: Context) :(View)->Unit{
    override fun invoke(view: View) {
        EventReporter.getInstance()
            .addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READ_CHAPTER_END_WELFARE,
                    ButtonBehavior.CLICK
                )
            )
        // If the welfare service or the route it returns is null, the safe calls skip navigation
        // and only the event is sent.
        RouteInitializer.getService(IWelfareService::class.java)?.openWelfareTab()?.navigate(context)
    }
}
