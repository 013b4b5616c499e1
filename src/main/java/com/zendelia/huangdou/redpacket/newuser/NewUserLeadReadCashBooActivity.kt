/*
 * Full-screen guide page for new users that leads them into reading. On creation it sets a stored
 * flag to false, reports a visit event and makes the status bar transparent with dark icons.
 * Tapping the book area opens the book city through the route service and closes this page. The
 * back key and the back press are both swallowed, so back navigation cannot dismiss it.
 */
package com.zendelia.huangdou.redpacket.newuser

import android.os.Bundle
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.redpacket.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

@Route(path = "/redpacket/newUserLeadReadCashBook")
class NewUserLeadReadCashBooActivity : MyBaseActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // This stores false under this key every time the page is created, before the visit event
        // is reported.
        CommonSettings.setBooleanValue("has_show_lead_read_cash_book", false)
        //上报事件：显示新人看书引导页
        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_NEW_USER_CASH_BOOK_GUIDE, ButtonBehavior.VISIT))

        with(ImmersionBar.with(this)) {
            fitsSystemWindows(false)
            statusBarColor(R.color.common_transparent)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun getLayoutId(): Int = R.layout.new_user_lead_read_cash_book

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        findViewById<ConstraintLayout>(R.id.bookLayout).onClick {

            // The service lookup may return null. If no book city service is registered, nothing
            // opens, but finish below still runs.
            RouteInitializer.getService(IBookCityService::class.java)?.openBookCity(this)

            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            //拦截返回按钮
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    //禁用掉返回按钮
    override fun onBackPressed() {}

}
