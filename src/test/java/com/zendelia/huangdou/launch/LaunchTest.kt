/*
 * Drives a fresh launch to the privacy consent dialog and declines it. The companion's helpers are
 * imported by other test classes, so their flow is shared. firstLaunch reuses privacyDialog on its
 * own splash, then walks the preference screen by view ids and casts each next screen.
 */
package com.zendelia.huangdou.launch

import android.app.Activity
import android.view.View
import com.zendelia.huangdou.R
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.main.MainActivity
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.newProcess
import com.zendelia.huangdou.testing.Waiting.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.PrivacyPolicyTipsDialog

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchTest {

    /**
     * Every test starts as a new process, so no consent or preference from an earlier test carries
     * over.
     */
    @Before
    fun freshInstall() = newProcess()

    companion object {
        /** Launches the app up to the privacy dialog (the device session is made by then). */
        fun privacyDialog(splash: Activity = StartApp.launch()): PrivacyPolicyTipsDialog {
            waitUntil { StartApp.dialogs(splash).any { it is PrivacyPolicyTipsDialog } }
            // first() takes the privacy dialog to be the only dialog shown by then.
            return StartApp.dialogs(splash).first() as PrivacyPolicyTipsDialog
        }

        /** Cold launch of a new user: consent, the reading preference, then the main screen. */
        fun firstLaunch(): MainActivity {
            val splash = StartApp.launch()
            privacyDialog(splash).requireView().findViewById<View>(R.id.btnAgree).performClick()
            // The cast fails the test if agreeing leads anywhere but the preference screen.
            val likes = StartApp.next(splash) as LikesSettingActivity
            // This option is the one MainShellTest expects to store likes as 2.
            likes.findViewById<View>(R.id.layoutNvpin).performClick()
            likes.findViewById<View>(R.id.btnSave).performClick()
            return StartApp.next(likes) as MainActivity
        }
    }

    @Test
    fun decliningConsentKeepsTheAppOnTheSplashScreen() {
        val splash = StartApp.launch()
        val dialog = privacyDialog(splash)
        dialog.requireView().findViewById<View>(R.id.btnDisAgree1).performClick()
        // Declining starts no screen, keeps the dialog up and leaves consent unrecorded.
        assertNull(StartApp.next(splash))
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(CommonSettings.isLaunchAgreeDelegate())
    }
}
