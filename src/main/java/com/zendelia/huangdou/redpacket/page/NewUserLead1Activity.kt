/*
 * First step of the new-user guide: it shows a fixed layout, swallows the back key and, while
 * starting up, records step 1 under a key built from the user's uuid and queues two reporting
 * events. Its only way out is the next image: tapping it queues a click event, opens the step-two
 * route and closes this screen.
 */
package com.zendelia.huangdou.redpacket.page

import android.os.Bundle
import android.view.KeyEvent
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
import com.zendelia.huangdou.redpacket.route.NewUserLeadRoutes
import com.zendelia.lib.core.common.util2.onClick

/**
 * describe：新用户引导activity
 */
@Route(path = "/redpacket/newUserLead1")
class NewUserLead1Activity : MyBaseActivity() {
    override fun getLayoutId() = R.layout.new_user_lead1_activity

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the guide can only be left through the next
        // button; every other key goes to the base class.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The click reports first, then navigates, then finishes.
        findViewById<ImageView>(R.id.ivNext).onClick {
            // 按钮行为上报
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_COIN_EXCHANGE_GUIDE_BUTTON, ButtonBehavior.CLICK))
            // Step two is started before finish() so the user never sees the screen underneath in
            // between.
            NewUserLeadRoutes.createLeadStep2().navigate(this)
            // Finishing removes step one from the back stack, so step two cannot return to it.
            finish()
        }
    }

    /**
     * The stored value is 1, and step two overwrites the same key with 2.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // 触发行为上报
        EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_SHOW_INSPIRE_VIDEO_GUIDE, ButtonBehavior.VISIT)
        )

        // Transparent status bar with dark icons, content drawn under it.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.common_transparent)
            .statusBarDarkFont(true).init()

        // 更新数据
        CommonSettings.setIntValue("new_user_lead_step_" + UserPrefs.getUserUuid(), 1)



        // 触发行为上报
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_SHOW_COIN_EXCHANGE_GUIDE, ButtonBehavior.CLICK)
        )
    }
}
