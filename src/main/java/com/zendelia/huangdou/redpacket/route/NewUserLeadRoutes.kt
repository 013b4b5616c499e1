/*
 * Maps a per-user lead step to the route or dialog for that step. The step is kept in
 * CommonSettings under a key suffixed with the user's uuid. getLeadRoute reads the step,
 * defaulting to 1 when it is unset, and dispatches to the step builders. Step 3 shows a reward
 * dialog on the top activity instead of returning a route.
 */
package com.zendelia.huangdou.redpacket.route

import androidx.fragment.app.FragmentActivity
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.redpacket.page.NewUserLead3Dialog
import com.zendelia.lib.route.RouteBuilder

object NewUserLeadRoutes {

    /* 新用户第一步 */
    fun createLeadStep1(): RouteBuilder {
        return RouteBuilder("/redpacket/newUserLead1")
    }

    /* 新用户第二步 */
    fun createLeadStep2(): RouteBuilder {
        return RouteBuilder("/redpacket/newUserLead2")
    }

    fun createReadCashBookRoute(): RouteBuilder {
        return RouteBuilder("/redpacket/newUserLeadReadCashBook")
    }


    /* 第三步直接弹窗显示奖励，不返回路由 */
    fun showLeadStep3Dialog(): RouteBuilder? {
        // The dialog needs a FragmentManager, so nothing is shown when the top activity is null or
        // is not a FragmentActivity.
        val activity = ActivityStackManager.getTopFragmentActivity()
        if (activity is FragmentActivity) {
            val award =
                CommonSettings.getIntValue("new_user_lead_third_step_award_" + UserPrefs.getUserUuid())
            // A stored reward of zero or below skips the dialog: for example, an award of 0 shows
            // nothing, and the method still returns null.
            if (award > 0) {
                NewUserLead3Dialog(award).showDialog(activity.supportFragmentManager)
            }
        }
        return null
    }

    /* 获取用户当前应该显示的红包引导章节 */
    fun getLeadRoute(): RouteBuilder? {
        // Keys are per user, so each account reads its own step. Any value other than 1, 2 or 3
        // yields null.
        return when (CommonSettings.getIntValueOrDefault(
            "new_user_lead_step_" + UserPrefs.getUserUuid(),
            1
        )) {
            1 -> createLeadStep1()
            2 -> createLeadStep2()
            3 -> showLeadStep3Dialog()
            else -> null
        }
    }
}
