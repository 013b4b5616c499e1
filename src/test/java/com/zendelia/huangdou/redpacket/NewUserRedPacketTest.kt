package com.zendelia.huangdou.redpacket

import android.view.View
import com.zendelia.huangdou.R
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.launch.LaunchTest
import com.zendelia.huangdou.redpacket.page.NewUserLead1Activity
import com.zendelia.huangdou.redpacket.page.NewUserLead2Activity
import com.zendelia.huangdou.redpacket.page.NewUserLead3Dialog
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.newProcess
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.huangdou.welfare.home.WelfareActivity
import com.zendelia.lib.route.RouteInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewUserRedPacketTest {

    @Before
    fun freshInstall() = newProcess()

    private fun step() = CommonSettings.getIntValue("new_user_lead_step_" + UserPrefs.getUserUuid())

    @Test
    fun aNewUserWalksTheGuideFromStep1ToTheWithdrawStep() {
        LaunchTest.privacyDialog()
        val app = RuntimeEnvironment.getApplication()
        RouteInitializer.getService(IWelfareService::class.java)!!.openWelfareTab(showGuide = true).navigate(app)
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // the window gets focus once shown, as the window manager gives it
        val welfare = Robolectric.buildActivity(WelfareActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().windowFocusChanged(true).get()
        val lead1 = StartApp.next(welfare) as NewUserLead1Activity
        assertEquals(1, step())
        lead1.findViewById<View>(R.id.ivNext).performClick()
        val lead2 = StartApp.next(lead1) as NewUserLead2Activity
        assertTrue(lead1.isFinishing)
        assertEquals(2, step())
        lead2.findViewById<View>(R.id.mSeeVideo).performClick()
        waitUntil { StartApp.dialogs(welfare).any { it is NewUserLead3Dialog } }
        assertTrue(lead2.isFinishing)
        assertEquals(3, step())
        val award = StartApp.dialogs(welfare).first { it is NewUserLead3Dialog }
        StartApp.screenshot(welfare, "new-user-lead3")
        award.requireView().findViewById<View>(R.id.tvWithdraw).performClick()
        waitUntil { StartApp.dialogs(welfare).none { it is NewUserLead3Dialog } }
        assertEquals(2, CommonSettings.getIntValue("new_user_lead_state_" + UserPrefs.getUserUuid()))
    }
}
