/*
 * Robolectric tests that walk a new user through the red-packet guide and the launch awards. They
 * check each result by the guide step and state counters, which CommonSettings stores under keys
 * that end in the user's uuid. Before each test, newProcess gives a fresh install. Each test then
 * either passes the privacy dialog or makes a first launch on a new device, and drives the screens
 * by clicking views. Results are checked through StartApp.next for started screens,
 * StartApp.dialogs for shown dialogs, or test-backend calls. The helper drawnLottery runs the
 * first-launch, lottery-draw and sign-in steps that both lottery-claim tests need before their
 * final click.
 */
package com.zendelia.huangdou.redpacket

import android.view.View
import android.widget.RadioButton
import com.zendelia.huangdou.R
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IRedPacketService
import com.zendelia.huangdou.main.MainActivity
import com.zendelia.huangdou.redpacket.newuser.LaunchLuckDrawDialog
import com.zendelia.huangdou.redpacket.page.NewUserLead4Activity
import com.zendelia.huangdou.wallet.capital.MyNewWalletActivity
import com.zendelia.lib.route.RouteBuilder
import org.junit.Assert.assertNull
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.launch.LaunchTest
import com.zendelia.huangdou.common.tool.lifecycle.DeviceIdManager
import com.zendelia.huangdou.redpacket.newuser.ReceiveSuccessDialog
import com.zendelia.huangdou.redpacket.page.NewUserLead1Activity
import com.zendelia.huangdou.redpacket.page.NewUserLead2Activity
import com.zendelia.huangdou.redpacket.page.NewUserLead3Dialog
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.newProcess
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.huangdou.welfare.WelfareTesting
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

    /** A new device, which the backend knows as a new user. */
    private fun newDevice() {
        // Clears the private static "instance" field by reflection, so the init below creates a
        // new manager and not the one already held.
        DeviceIdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DeviceIdManager.init(RuntimeEnvironment.getApplication())
    }

    /**
     * The counter is per user: the key is "new_user_lead_step_" followed by the uuid, so a
     * different uuid reads a separate step.
     */
    private fun step() = CommonSettings.getIntValue("new_user_lead_step_" + UserPrefs.getUserUuid())

    @Test
    fun aNewUserWalksTheGuideFromStep1ToTheWithdrawStep() {
        LaunchTest.privacyDialog()
        val app = RuntimeEnvironment.getApplication()
        // The route is navigated from the application context, so the started intent is recorded
        // on the application's shadow, which the next line waits for.
        RouteInitializer.getService(IWelfareService::class.java)!!.openWelfareTab(showGuide = true).navigate(app)
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // the window gets focus once shown, as the window manager gives it
        val welfare = Robolectric.buildActivity(WelfareActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().windowFocusChanged(true).get()
        // The cast fails the test if the guide opened any screen other than step 1.
        val lead1 = StartApp.next(welfare) as NewUserLead1Activity
        assertEquals(1, step())
        lead1.findViewById<View>(R.id.ivNext).performClick()
        val lead2 = StartApp.next(lead1) as NewUserLead2Activity
        // Step 1 finishes itself when it opens step 2, so guide pages replace each other and do
        // not stack.
        assertTrue(lead1.isFinishing)
        assertEquals(2, step())
        lead2.findViewById<View>(R.id.mSeeVideo).performClick()
        // Step 3 is a dialog shown over the welfare screen, not a new activity, so it is looked up
        // among the welfare screen's dialogs.
        waitUntil { StartApp.dialogs(welfare).any { it is NewUserLead3Dialog } }
        assertTrue(lead2.isFinishing)
        assertEquals(3, step())
        val award = StartApp.dialogs(welfare).first { it is NewUserLead3Dialog }
        StartApp.screenshot(welfare, "new-user-lead3")
        award.requireView().findViewById<View>(R.id.tvWithdraw).performClick()
        waitUntil { StartApp.dialogs(welfare).none { it is NewUserLead3Dialog } }
        // Tapping withdraw on step 3 leaves a separate state counter at 2, while the step counter
        // stays at 3.
        assertEquals(2, CommonSettings.getIntValue("new_user_lead_state_" + UserPrefs.getUserUuid()))
        // no state of the code sends step 4: it opens by its route; once confirmed the guide is not shown again
        RouteBuilder("/redpacket/newUserLead4").navigate(welfare)
        // Takes started activities from the welfare screen one by one until step 4 appears,
        // skipping earlier ones; if StartApp.next returns null first, the sequence ends and
        // first() fails the test.
        val lead4 = generateSequence { StartApp.next(welfare) }.first { it is NewUserLead4Activity }
        assertEquals(4, step())
        lead4.findViewById<View>(R.id.ivConfirm).performClick()
        assertEquals(5, step())
        // After confirming step 4 the step is 5, and the red-packet service holds no last red
        // packet.
        assertNull(RouteInitializer.getService(IRedPacketService::class.java)!!.getLastRedPacket())
    }

    @Test
    fun theWithdrawStepShownAgainSurvivesARecreatedScreenAndKeepsItsAward() {
        LaunchTest.privacyDialog()
        val app = RuntimeEnvironment.getApplication()
        val award = "new_user_lead_third_step_award_" + UserPrefs.getUserUuid()
        // the guide stopped at its withdraw step, whose award was 30
        CommonSettings.setIntValue("new_user_lead_step_" + UserPrefs.getUserUuid(), 3)
        CommonSettings.setIntValue(award, 30)
        RouteInitializer.getService(IWelfareService::class.java)!!.openWelfareTab(showGuide = true).navigate(app)
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(WelfareActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().windowFocusChanged(true)
        waitUntil { StartApp.dialogs(page.get()).any { it is NewUserLead3Dialog } }
        // The controller rebuilds the activity while the step-3 dialog is shown; the stored award
        // must still read 30 afterwards.
        page.recreate()
        assertEquals(30, CommonSettings.getIntValue(award))
    }

    @Test
    fun aNewUserReachingTheMainScreenIsPaidTheCashAwardOnce() {
        // Resetting the device id first makes the first launch run as a new user.
        newDevice()
        val main = LaunchTest.firstLaunch()
        waitUntil { WelfareTesting.dialogs(main).any { it is ReceiveSuccessDialog } }
        // Reads the balance from the test backend after the award dialog appears; it must be
        // positive.
        val cash = WelfareTesting.call("novel/cash/details").get("cash").asDouble
        assertTrue(cash > 0)
        val award = WelfareTesting.dialogs(main).first { it is ReceiveSuccessDialog }
        award.requireView().findViewById<View>(R.id.btnAction).performClick()
        assertTrue(StartApp.next(main) is MyNewWalletActivity)
        // the book-city home checks again each time it is shown: the second check pays nothing
        main.findViewById<View>(R.id.rbWelFare).performClick()
        main.findViewById<View>(R.id.rbBookCity).performClick()
        WelfareTesting.settle()
        assertTrue(WelfareTesting.dialogs(main).none { it is ReceiveSuccessDialog })
        // A delta of 0.0 requires the balance to be exactly unchanged, so the second check paid
        // nothing.
        assertEquals(cash, WelfareTesting.call("novel/cash/details").get("cash").asDouble, 0.0)
    }

    /** A new user's next main screen, where the backend flags the launch lottery: a card drawn, the claim signed in. */
    private fun drawnLottery(): Pair<MainActivity, View> {
        newDevice()
        // The first launch's main screen is finished, so the home tab below opens a second main
        // screen.
        LaunchTest.firstLaunch().finish()
        RouteInitializer.getService(IAppService::class.java)!!.getHomeTab()!!.navigate(RuntimeEnvironment.getApplication())
        val main = StartApp.next(null) as MainActivity
        waitUntil { StartApp.dialogs(main).any { it is LaunchLuckDrawDialog } }
        val lottery = StartApp.dialogs(main).first { it is LaunchLuckDrawDialog }.requireView()
        lottery.findViewById<View>(R.id.drawNow).performClick()
        WelfareTesting.settle()
        // Picks the cash2 card after the draw; settle lets its requests finish before sign-in.
        lottery.findViewById<View>(R.id.cash2).performClick()
        WelfareTesting.settle()
        WelfareTesting.signIn() // the claim asks for a signed-in user, as the login screen leaves one
        return main to lottery
    }

    @Test
    fun theLotteryClaimLeadsAUserWhoHasNotWithdrawnToTheWallet() {
        val (main, lottery) = drawnLottery()
        lottery.findViewById<View>(R.id.btnAction).performClick()
        assertTrue(StartApp.next(main) is MyNewWalletActivity)
    }

    @Test
    fun theLotteryClaimLeadsAUserWhoHasWithdrawnToWelfare() {
        val (main, lottery) = drawnLottery()
        // The award, Alipay binding and a 0.3 cashout make this user one who has already
        // withdrawn.
        WelfareTesting.call("tasks/newUser/cash/award")
        WelfareTesting.call("userWithdraw/alipayAccountAuth", mapOf("alipayUserId" to "2088000000000001"))
        WelfareTesting.call("novel/cash/cashout", mapOf("type" to "2", "amount" to "0.3", "withdrawType" to "ALIPAY"))
        lottery.findViewById<View>(R.id.btnAction).performClick()
        // The claim switches to the welfare tab in place: no activity is started.
        waitUntil { main.findViewById<RadioButton>(R.id.rbWelFare).isChecked }
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
