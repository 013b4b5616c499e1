/*
 * Presents the hot-activity step of the new-user guide as a page reached through the
 * /redpacket/newUserLead4 route. initView reports a show event, lays the page out behind a
 * transparent status bar with dark icons, and sets the per-user guide step to 4. Tapping the
 * confirm image reports a click, sets a completion flag, moves the step to 5 and finishes the
 * activity.
 */
package com.zendelia.huangdou.redpacket.page

import android.os.Bundle
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.redpacket.R
import com.zendelia.lib.core.common.util2.onClick

/**
 * 新手引导：热门活动引导页
 */
@Route(path = "/redpacket/newUserLead4")
class NewUserLead4Activity : MyBaseActivity() {

    override fun getLayoutId(): Int = R.layout.new_user_lead4_activity


    override fun initListener() {
        super.initListener()
        val ivConfirm = findViewById<ImageView>(R.id.ivConfirm)
        ivConfirm.onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_HOT_ACTIVITY_GUIDE_BUTTON,
                    ButtonBehavior.CLICK
                )
            )
            // This key has no user uuid suffix, unlike the step key, so one flag covers every
            // account on the device.
            CommonSettings.setBooleanValue("has_finish_new_user_lead_4",true)
            CommonSettings.setIntValue("new_user_lead_step_${UserPrefs.getUserUuid()}", 5)
            finish()
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_SHOW_HOT_ACTIVITY_GUIDE,
                ButtonBehavior.VISIT
            )
        )
        // fitsSystemWindows(false) lets the layout extend under the status bar, and dark font
        // keeps the status bar icons readable.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.common_transparent)
            .statusBarDarkFont(true)
            .init()
        CommonSettings.setIntValue("new_user_lead_step_${UserPrefs.getUserUuid()}", 4)
    }
}
