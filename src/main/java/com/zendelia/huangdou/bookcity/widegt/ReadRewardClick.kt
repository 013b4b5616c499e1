/*
 * Click handler for a chapter-end reward entry that branches on the stored user type. Each branch
 * reports a click event with its own button code. It then either opens the wallet screen or asks
 * the user service to clear the session.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.view.View
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.route.RouteInitializer

internal class ReadRewardClick(private val context: Context): (View)->Unit{
    override fun invoke(view: View) {
        // Only a userType of exactly 2 takes the wallet path; any other value takes the
        // session-clearing path.
        if (UserPrefs.userType == 2) {
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_CHAPTER_END_TODAY_HASLOGIN,
                        ButtonBehavior.CLICK
                    )
                )
            // Safe calls mean a missing wallet service or null wallet info still records the event
            // but navigates nowhere.
            RouteInitializer.getService(IWalletService::class.java)
                ?.getWalletInfo()?.navigate(context)
        } else {
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_READ_CHAPTER_END_TODAY_NOLOGIN,
                        ButtonBehavior.CLICK
                    )
                )
            // If the user service is not registered, the click only reports the event.
            RouteInitializer.getService(IUserService::class.java)
                ?.clearSession(context)
        }

    }
}
