/*
 * Checks the welfare page's timed activities: the hourly red packet, the drinking cups, the
 * treasure box, the cash book and the bean, each paying coins exactly once. Slots depend on the
 * local clock, so before each test the JVM's default time zone is moved to one where it is now
 * 12:xx, and a user signs in. That user's id is what setBackendState changes. The zone is restored
 * after each test, because TimeZone.setDefault is JVM-wide, and coins are read before and after
 * each action.
 */
package com.zendelia.huangdou.welfare

import android.view.View
import android.widget.TextView
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.welfare.WelfareTesting.coins
import com.zendelia.huangdou.welfare.WelfareTesting.texts
import com.zendelia.huangdou.welfare.WelfareTesting.waitUntil
import com.zendelia.huangdou.welfare.dialog.CashBookTaskProgressDialog
import com.zendelia.huangdou.welfare.dialog.GrowBeanFinishDialog
import com.zendelia.huangdou.welfare.dialog.GrowBeanGetValueDialog
import com.zendelia.huangdou.welfare.home.GrowthPointActivity
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.welfare.dialog.OpenTreasureBoxDialog
import com.zendelia.huangdou.welfare.dialog.WithdrawTipDialog
import com.zendelia.huangdou.welfare.home.WelfareActivity
import com.zendelia.huangdou.welfare.navigation.WelfareNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.TimeZone

/** The welfare page's activities (issue 13), as a phone user at half past noon of the user's day. */
@RunWith(AppTestRunner::class)
class WelfareActivitiesTest {
    /**
     * Saved when the instance is created, before atNoon changes it, so restoreZone can put it
     * back.
     */
    private val zone = TimeZone.getDefault()
    private var user = 0L

    /** The slots of the day depend on the clock: the user's time zone is set so that it is 12:xx there now. */
    @Before
    fun atNoon() {
        userHour(12)
        user = WelfareTesting.signIn()
    }

    private fun userHour(hour: Int) {
        // The UTC hour is whole hours since the epoch modulo 24. The offset is folded into
        // -12..14: with UTC at 20:xx, hour 12 gives -8, so GMT-8, and hour 5 gives -15, folded to
        // 9, so GMT+9, where it is 05:xx next day. Minutes are untouched, hence 12:xx.
        val utcHour = (System.currentTimeMillis() / 3_600_000 % 24).toInt()
        val offset = (hour - utcHour).let { if (it > 14) it - 24 else if (it < -12) it + 24 else it }
        TimeZone.setDefault(TimeZone.getTimeZone(if (offset >= 0) "GMT+$offset" else "GMT$offset"))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun openWelfare() =
        WelfareTesting.open(WelfareNavigator.welfareFromReadRoute(), WelfareActivity::class.java).get()

    /** Taps the item that shows [text]: the nearest view around it that takes taps. */
    private fun tap(root: View, text: String) {
        // first() throws when no view shows the text. The climb stops at the first ancestor with a
        // click listener, so the tap reaches the item rather than its label.
        var view = texts(root, text).first() as View
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    @Test
    fun theOpenHourRedPacketPaysOnceAfterTheVideo() {
        val before = coins()
        val root = openWelfare().window.decorView.findViewById<View>(R.id.redpacketLayout)
        waitUntil { texts(root, "12:00").isNotEmpty() }
        tap(root, "12:00")
        // The payment is awaited rather than asserted, since it arrives asynchronously; the open
        // 12:00 red packet pays 80.
        waitUntil { coins() == before + 80 }
        waitUntil { texts(root, "已领取").isNotEmpty() }
        tap(root, "12:00") // claimed: a toast says so
        WelfareTesting.settle()
        // Only a toast answers the second tap, and the unchanged count shows it paid nothing.
        assertEquals("红包已领取", WelfareTesting.lastToast())
        assertEquals(before + 80, coins())
    }

    @Test
    fun beforeTheDaysFirstHourRedPacketThePageShowsTheSlotsToCome() {
        // Moves the clock to 05:xx and signs in again; the id this returns is not kept, so user
        // still holds the noon one.
        userHour(5)
        WelfareTesting.signIn()
        val page = WelfareTesting.open(WelfareNavigator.welfareFromReadRoute(), WelfareActivity::class.java)
        waitUntil { texts(page.get().window.decorView, "08:00").isNotEmpty() }
        WelfareTesting.leaveAndReturn(page) // shown again, the page looks for the hourly red packet just past
        // No assertion follows: the test passes if the reload and settling throw nothing.
        WelfareTesting.settle()
    }

    @Test
    fun theCurrentCupPaysOnceAfterTheVideo() {
        val before = coins()
        val root = openWelfare().window.decorView.findViewById<View>(R.id.drinkWaterLayout)
        waitUntil { texts(root, "喝水").isNotEmpty() }
        assertEquals(2, texts(root, "错过").size) // the 07:00 and 09:00 cups
        tap(root, "喝水")
        waitUntil { coins() == before + 20 }
        waitUntil { texts(root, "喝水").isEmpty() && texts(root, "喝过了").isNotEmpty() }
        tap(root, "喝过了")
        WelfareTesting.settle()
        assertEquals(before + 20, coins())
    }

    @Test
    fun theTreasureBoxPaysThenCoolsDownAndTheVideoPaysTheDouble() {
        val before = coins()
        val activity = openWelfare()
        val time = activity.findViewById<TextView>(R.id.tvTime)
        // The box is ready when tvTime shows the earn-coins label instead of a time.
        waitUntil { time.text.toString() == "赚金币" }
        activity.findViewById<View>(R.id.box).performClick()
        waitUntil { WelfareTesting.dialogs(activity).any { it is OpenTreasureBoxDialog } }
        // Opening pays 30 at once; the video below raises the total to 90, which is 60 more,
        // double the 30.
        assertEquals(before + 30, coins())
        val dialog = WelfareTesting.dialogs(activity).first { it is OpenTreasureBoxDialog }
        dialog.requireView().findViewById<View>(R.id.clWatchAd).performClick()
        waitUntil { coins() == before + 90 && WelfareTesting.dialogs(activity).none { it is OpenTreasureBoxDialog } }
        // the box cools down: it shows the time left and a tap opens nothing
        waitUntil { time.text.matches(Regex("\\d\\d:\\d\\d")) }
        activity.findViewById<View>(R.id.box).performClick()
        WelfareTesting.settle()
        assertFalse(WelfareTesting.dialogs(activity).any { it is OpenTreasureBoxDialog })
        assertEquals(before + 90, coins())
    }

    @Test
    fun theCashBookAdvancesByVideoAndShowsTheWithdrawTip() {
        val activity = openWelfare()
        val root = activity.findViewById<View>(R.id.cashBookLayout)
        waitUntil { texts(root, "加提现进度").isNotEmpty() }
        tap(root, "加提现进度")
        waitUntil { WelfareTesting.dialogs(activity).any { it is CashBookTaskProgressDialog } }
        // The progress is read straight from the backend after one video.
        assertEquals("5", WelfareTesting.call("user/output/load").get("progress").asString)
        // All dialogs are dismissed so that the next tap reaches the page beneath them.
        WelfareTesting.dialogs(activity).forEach { it.dismiss() }
        tap(root, "30%") // a tier not reached yet tells how to withdraw
        waitUntil { WelfareTesting.dialogs(activity).any { it is WithdrawTipDialog } }
    }

    @Test
    fun theBeanStartsAndAVideoAddsAGrowthPoint() {
        val root = openWelfare().window.decorView.findViewById<View>(R.id.growBeanLayout)
        waitUntil { texts(root, "开始种豆").isNotEmpty() }
        tap(root, "开始种豆")
        waitUntil { texts(root, "+1成长点").isNotEmpty() }
        tap(root, "+1成长点")
        waitUntil { WelfareTesting.call("activityPlantBean/findByUser").get("growthValue").asInt == 1 }
    }

    @Test
    fun growthPointTasksRipenTheBeanWhichIsHarvestedForItsCash() {
        WelfareTesting.call("tasks", mapOf("eventCode" to "BOOK_READ_TIME", "readTime" to "600"), method = "POST") // read 10 minutes today
        val page = WelfareTesting.open(WelfareNavigator.welfareFromReadRoute(), WelfareActivity::class.java)
        val root = page.get().window.decorView.findViewById<View>(R.id.growBeanLayout)
        waitUntil { texts(root, "开始种豆").isNotEmpty() }
        tap(root, "开始种豆")
        waitUntil { texts(root, "+1成长点").isNotEmpty() }
        WelfareTesting.setBackendState(user, "beanGrowth", 69) // grown 69 of its 72 hours
        // Grown 69 hours, the +1 point brings it to 70, and the reading task's two points reach 72
        // and ripen it; the backend then reports status 3.
        tap(root, "+1成长点")
        waitUntil { WelfareTesting.dialogs(page.get()).any { it is GrowBeanGetValueDialog } }
        WelfareTesting.dialogs(page.get()).first { it is GrowBeanGetValueDialog }.requireView().findViewById<View>(R.id.continueGrowText).performClick()
        // Continuing the growth opens the growth point screen, taken from the welfare page.
        val growthPoints = StartApp.next(page.get()) as GrowthPointActivity
        val list = growthPoints.findViewById<View>(R.id.content_daily_growth_task)
        waitUntil { texts(list, "阅读10分钟").isNotEmpty() }
        tap(list, "领取") // the reading task's two points ripen the bean
        waitUntil { WelfareTesting.call("activityPlantBean/findByUser").get("status").asInt == 3 }
        growthPoints.finish()
        // The growth screen is closed and the page is shown again, so it reloads the ripe bean.
        WelfareTesting.leaveAndReturn(page)
        waitUntil { texts(root, "1元提现").isNotEmpty() }
        val cash = WelfareTesting.cash()
        tap(root, "1元提现")
        waitUntil { WelfareTesting.dialogs(page.get()).any { it is GrowBeanFinishDialog } }
        // Harvesting adds exactly one yuan to the cash; the 0.001 delta absorbs double rounding.
        assertEquals(cash + 1.0, WelfareTesting.cash(), 0.001)
    }
}
