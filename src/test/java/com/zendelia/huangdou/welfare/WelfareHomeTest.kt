/*
 * Drives the welfare pages as a signed-in user and checks both the screen and the coin balance.
 * Each test signs in through WelfareTesting, may shape the backend state, and reads coins() before
 * acting. It then opens a page and finds views by their shown text, climbing parent views to reach
 * the clickable one. waitUntil polls until the balance and labels reach the expected values, and a
 * refusal is proved by settle() followed by an unchanged balance.
 */
package com.zendelia.huangdou.welfare

import android.view.View
import android.widget.TextView
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.welfare.WelfareTesting.coins
import com.zendelia.huangdou.welfare.WelfareTesting.texts
import com.zendelia.huangdou.welfare.WelfareTesting.waitUntil
import com.zendelia.huangdou.welfare.home.SignSuccessContainerActivity
import com.zendelia.huangdou.welfare.home.WelfareActivity
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.huangdou.welfare.invite.InputInviteCodeActivity
import com.zendelia.huangdou.welfare.navigation.WelfareNavigator
import com.zendelia.huangdou.welfare.share.ShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate

/** The welfare centre (issue 12) from the reader's welfare route, as a phone user. */
@RunWith(AppTestRunner::class)
class WelfareHomeTest {
    /**
     * Returns a handle whose get() gives the WelfareActivity; tests keep the handle itself when
     * they need leaveAndReturn.
     */
    private fun openWelfare() = WelfareTesting.open(WelfareNavigator.welfareFromReadRoute(), WelfareActivity::class.java)

    /** The button of the task row titled [title]. */
    private fun taskButton(root: View, title: String): TextView {
        // Starts at the first view showing the title and climbs ancestors until one holds
        // R.id.button, which is taken as the task row; first() throws if no view shows the title
        // yet.
        var row = texts(root, title).first().parent as View
        while (row.findViewById<View>(R.id.button) == null) row = row.parent as View
        return row.findViewById(R.id.button)
    }

    @Test
    fun signingInPaysTodaysStepOnceAndTheCalendarMarksIt() {
        WelfareTesting.signIn(signedToday = false)
        val before = coins()
        val page = openWelfare()
        val root = page.get().window.decorView
        // Waits for the calendar to render in either signed or unsigned state, so that the
        // leave-and-return below is what triggers the sign-in.
        waitUntil { texts(root, "1天").isNotEmpty() || texts(root, "已签").isNotEmpty() }
        WelfareTesting.leaveAndReturn(page) // the page signs a phone user in when shown again
        // Today's step pays 50 coins, and the calendar must show the signed mark as well.
        waitUntil { coins() == before + 50 && texts(root, "已签").isNotEmpty() }
        // a second sign-in the same day is refused and pays nothing
        WelfareTesting.leaveAndReturn(page)
        // Lets pending requests finish, so an unchanged balance means a refusal and not a response
        // that has not arrived yet.
        WelfareTesting.settle()
        assertEquals(before + 50, coins())
    }

    @Test
    fun aSignReminderTurnedOffReadsAsOffOnTheSignDialog() {
        WelfareTesting.signIn()
        // The reminder flag is stored per user, with the key built from the current user's uuid.
        CommonSettings.setBooleanValue("sign_remind_status_${UserPrefs.userUuid}", false) // the user turned it off
        val page = openWelfare().get()
        // The dialog is opened only after the presenter's sign info has loaded.
        waitUntil { WelfarePresenter.signInfo.value != null }
        WelfarePresenter.showSignDialog(page, false) // as the sign button and the sign task open it
        // The dialog is a separate activity started from the page, taken here as the next activity
        // launched.
        val dialog = StartApp.next(page) as SignSuccessContainerActivity
        waitUntil { dialog.findViewById<View?>(R.id.checkIcon) != null }
        assertFalse(dialog.findViewById<View>(R.id.checkIcon).isSelected)
    }

    @Test
    fun aMissedDayOfTheRoundIsSignedAfterwardsByVideo() {
        // The returned user is needed to rewrite its backend state.
        val user = WelfareTesting.signIn() // signs day 1 of the round
        WelfareTesting.setBackendState(user, "lastSign", LocalDate.now().minusDays(2)) // ...two days ago
        WelfareTesting.call("sign/reward") // today is day 3: day 2 was missed
        val before = coins()
        val root = openWelfare().get().window.decorView
        waitUntil { texts(root, "补签").isNotEmpty() }
        // The label itself may not be clickable, so the search climbs to the nearest ancestor with
        // a click listener.
        var slot = texts(root, "补签").first() as View
        while (!slot.hasOnClickListeners()) slot = slot.parent as View
        slot.performClick()
        // The make-up sign pays 80 coins and removes the make-up label.
        waitUntil { coins() == before + 80 && texts(root, "补签").isEmpty() }
    }

    @Test
    fun aCashDayShowsItsYuanAndTodaysSignVideoPaysOnce() {
        val user = WelfareTesting.signIn() // signs day 1 of the round
        WelfareTesting.setBackendState(user, "lastSign", LocalDate.now().minusDays(1)) // ...and day 2 yesterday
        // Two days signed in the round, with slot count 3, put today on day 3.
        WelfareTesting.setBackendState(user, "signedInRound", 2)
        WelfareTesting.setBackendState(user, "signedSlots", 3)
        WelfareTesting.call("sign/reward") // today is day 3, a cash day
        val before = coins()
        val root = openWelfare().get().window.decorView
        waitUntil { texts(root, "翻倍").isNotEmpty() }
        assertEquals(2, texts(root.findViewById(R.id.signLayout), "1元").size) // days 3 and 7
        var slot = texts(root, "翻倍").first() as View
        while (!slot.hasOnClickListeners()) slot = slot.parent as View
        slot.performClick()
        // The doubling video pays 200 coins, and the slot then shows the doubled label.
        waitUntil { coins() == before + 200 && texts(root, "已翻倍").isNotEmpty() }
    }

    @Test
    fun aDoneTaskIsClaimedOnce() {
        WelfareTesting.signIn()
        // Shelving a book completes the task on the backend before the page loads, so the row
        // opens in its claimable state.
        WelfareTesting.call("novel/read/shelf", mapOf("bookId" to "101"), method = "POST") // the user shelves a book
        val before = coins()
        val page = openWelfare()
        val root = page.get().window.decorView
        waitUntil { texts(root, "加一本书到书架").isNotEmpty() }
        val button = taskButton(root, "加一本书到书架")
        assertEquals("领取", button.text.toString())
        button.performClick()
        waitUntil { coins() == before + 20 }
        WelfareTesting.leaveAndReturn(page) // the task list is loaded again: the claimed task reads as done
        // The row is looked up again on each poll because reloading the list can replace the
        // earlier views.
        waitUntil { taskButton(root, "加一本书到书架").text.toString() == "已完成" }
        taskButton(root, "加一本书到书架").performClick() // a second claim pays nothing
        WelfareTesting.settle()
        assertEquals(before + 20, coins())
    }

    @Test
    fun watchingTheVideoPaysItsCoins() {
        WelfareTesting.signIn()
        val before = coins()
        val page = openWelfare()
        val video = page.get().findViewById<TextView>(R.id.seeVideoGetCoinText)
        // Waits until the label reads as ready before clicking.
        waitUntil { video.text.toString() == "再领50金币" }
        video.performClick()
        waitUntil { coins() == before + 50 }
    }

    @Test
    fun anInviteCodeIsCheckedAndAKnownOnePays() {
        // The first user's value serves as the invite code below; the second signIn makes a new
        // current user, whose balance is read next.
        val inviter = WelfareTesting.signIn(signedToday = false)
        WelfareTesting.signIn()
        val before = coins()
        val activity = WelfareTesting.open(WelfareNavigator.bindInviteCodeRoute(), InputInviteCodeActivity::class.java).get()
        val code = activity.findViewById<TextView>(R.id.etInviteCode)
        val submit = activity.findViewById<View>(R.id.btnSubmit)
        // Whitespace alone counts as empty, so submit stays disabled.
        code.text = "   "
        assertFalse(submit.isEnabled) // an empty code is refused
        code.text = "999999"
        submit.performClick()
        val error = activity.findViewById<TextView>(R.id.tvError)
        // An unknown code shows an error message instead of closing the page.
        waitUntil { error.text.isNotEmpty() }
        assertEquals("邀请码无效", error.text.toString())
        code.text = inviter.toString()
        submit.performClick()
        // On success the page finishes itself, and the invitee gains 200 coins.
        waitUntil { activity.isFinishing }
        assertEquals(before + 200, coins())
    }

    @Test
    fun sharingGoesToWeChatWhichIsNotInstalledHere() {
        WelfareTesting.signIn()
        val activity = openWelfare().get()
        val root = activity.window.decorView
        waitUntil { texts(root, "分享给好友").isNotEmpty() }
        taskButton(root, "分享给好友").performClick()
        // The share dialog appears asynchronously, so the activity's dialogs are polled until one
        // is a ShareDialog.
        waitUntil { WelfareTesting.dialogs(activity).any { it is ShareDialog } }
        WelfareTesting.dialogs(activity).first { it is ShareDialog }.requireView().findViewById<View>(R.id.tvShareWeChat).performClick()
        waitUntil { WelfareTesting.lastToast() == "未安装微信" }
    }
}
