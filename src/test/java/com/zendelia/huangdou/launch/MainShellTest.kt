/*
 * Checks the main screen that the launch leads to. Before each test the app restarts as a new
 * process and the device-id singleton is rebuilt. Most tests then pass through LaunchTest's
 * firstLaunch, while openMain reaches the main screen again through IAppService's home tab route.
 * The tests cover the first and second launch, tab switching by fragment tag, the back key's exit
 * dialog with its rewarded video, and the launch lottery.
 */
package com.zendelia.huangdou.launch

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import com.zendelia.huangdou.R
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.tool.lifecycle.DeviceIdManager
import com.zendelia.huangdou.dialog.ExitNewDialog
import com.zendelia.huangdou.launch.LaunchTest.Companion.firstLaunch
import com.zendelia.huangdou.main.MainActivity
import com.zendelia.huangdou.redpacket.newuser.LaunchLuckDrawDialog
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.huangdou.testing.newProcess
import com.zendelia.huangdou.welfare.WelfareTesting
import com.zendelia.lib.route.RouteInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.PrivacyPolicyTipsDialog

/** The main screen reached from the launch: its tabs, the exit dialog and the launch lottery. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainShellTest {

    /** A new install on a new device, which the backend knows as a new user. */
    @Before
    fun freshInstall() {
        newProcess()
        // Clearing the private static instance by reflection lets init build a new one for this
        // test's application instead of keeping the earlier test's.
        DeviceIdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DeviceIdManager.init(RuntimeEnvironment.getApplication())
    }

    private fun openMain(): MainActivity {
        // The route is started from the application, so StartApp.next(null) picks up the main
        // screen.
        RouteInitializer.getService(IAppService::class.java)!!.getHomeTab()!!.navigate(RuntimeEnvironment.getApplication())
        return StartApp.next(null) as MainActivity
    }

    @Test
    fun firstLaunchAsksConsentAndThePreferenceThenShowsTheMainScreen() {
        val main = firstLaunch()
        assertTrue(CommonSettings.isLaunchAgreeDelegate())
        // 2 is the preference that firstLaunch selects.
        assertEquals(2, UserPrefs.likes)
        assertTrue(main.supportFragmentManager.findFragmentByTag("bookCity")!!.isVisible)
        StartApp.screenshot(main, "main-book-city")
    }

    @Test
    fun secondLaunchGoesStraightToTheMainScreen() {
        firstLaunch().finish()
        var screen: Activity? = StartApp.launch()
        while (screen != null && screen !is MainActivity) {
            // No screen on the way may show the privacy dialog or be the preference screen, since
            // both were answered in the first launch.
            assertTrue(StartApp.dialogs(screen).none { it is PrivacyPolicyTipsDialog })
            assertFalse(screen is LikesSettingActivity)
            screen = StartApp.next(screen)
        }
        assertTrue(screen is MainActivity)
    }

    @Test
    fun theTabsSwitchTheShownPage() {
        val main = firstLaunch()
        // The book city tab comes last, so the loop also returns to the page shown at start.
        val pages = mapOf(R.id.rbBookShelf to "bookShelf", R.id.rbWelFare to "welfare", R.id.rbMine to "user", R.id.rbBookCity to "bookCity")
        for ((tab, page) in pages) {
            main.findViewById<View>(tab).performClick()
            waitUntil { main.supportFragmentManager.findFragmentByTag(page)!!.isVisible }
            // Exactly one of the four pages is visible after each switch; the others are hidden,
            // not left beneath it.
            assertEquals(1, pages.values.count { main.supportFragmentManager.findFragmentByTag(it)!!.isVisible })
        }
    }

    @Test
    fun backOnTheBookCityTabShowsTheExitDialogOnceThenTwoBacksFinish() {
        val main = firstLaunch()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back on the book city tab opens the exit dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        waitUntil { StartApp.dialogs(main).any { it is ExitNewDialog } }
        StartApp.dialogs(main).first().dismiss()
        // Once that dialog has been dismissed, a second back shows nothing and does not finish;
        // only the third back finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(main.isFinishing)
        assertTrue(StartApp.dialogs(main).isEmpty())
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theExitDialogsVideoPaysItsCoinsAndCloses() {
        val main = firstLaunch()
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitUntil { StartApp.dialogs(main).any { it is ExitNewDialog } }
        val before = WelfareTesting.coins()
        // Watching the dialog's video must close it and pay 100 coins.
        StartApp.dialogs(main).first().requireView().findViewById<View>(R.id.ivVideo).performClick()
        waitUntil { StartApp.dialogs(main).isEmpty() }
        assertEquals(before + 100, WelfareTesting.coins())
    }

    @Test
    fun theLaunchLotteryShowsOnlyWhenTheBackendFlagsIt() {
        firstLaunch().finish()
        // the backend flags the lottery once a user: the next main screen shows it, the one after does not
        val flagged = openMain()
        waitUntil { StartApp.dialogs(flagged).any { it is LaunchLuckDrawDialog } }
        StartApp.screenshot(flagged, "launch-lottery")
        flagged.finish()
        val unflagged = openMain()
        // Waiting for the welfare tab to be checked lets the second screen settle before the
        // dialog's absence is asserted.
        waitUntil { unflagged.findViewById<RadioButton>(R.id.rbWelFare).isChecked }
        assertTrue(StartApp.dialogs(unflagged).none { it is LaunchLuckDrawDialog })
    }
}
