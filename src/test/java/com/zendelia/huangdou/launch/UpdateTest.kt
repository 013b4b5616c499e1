/*
 * Checks the version check, both at launch and from the about screen. installVersion sets the
 * version code that Robolectric's package manager reports, so version 0 gets the forced update.
 * The about screen's check, with the version left as is, finds nothing newer. The forced path is
 * followed through its dialog, the APK download into external storage and the install intent.
 */
package com.zendelia.huangdou.launch

import android.content.Intent
import android.os.Environment
import android.view.View
import com.zendelia.huangdou.R
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.zendelia.lib.route.RouteBuilder
import unnamed.DownloadApkDialog
import unnamed.NoUpdateDialog
import unnamed.OptionalUpdateDialog
import unnamed.ForceUpdateDialog
import java.io.File

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UpdateTest {

    /** Installs the app as version [code]: the backend's oldest supported version is 1. */
    private fun installVersion(code: Int) {
        val app = RuntimeEnvironment.getApplication()
        // Changing the package info in place makes the app's own PackageManager lookups return
        // this version code.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = code
    }

    @Test
    fun aForcedUpdateStopsTheLaunchAtItsDialog() {
        installVersion(0)
        val splash = StartApp.launch()
        waitUntil { StartApp.dialogs(splash).any { it is ForceUpdateDialog } }
        val dialog = StartApp.dialogs(splash).first() as ForceUpdateDialog
        // Not cancelable, so back or a tap outside cannot dismiss it.
        assertFalse(dialog.isCancelable)
        // the launch goes no further: no remote configuration is fetched and no screen follows
        assertNull(StartApp.next(splash))
        assertNull(CommonSettings.getStringValue("OPEN_SCREEN_AD_FULL"))
        StartApp.screenshot(splash, "force-update")
    }

    @Test
    fun theDownloadWritesTheFileAndAsksToInstallIt() {
        installVersion(0)
        val splash = StartApp.launch()
        waitUntil { StartApp.dialogs(splash).any { it is ForceUpdateDialog } }
        StartApp.dialogs(splash).first().requireView().findViewById<View>(R.id.btnUpdate).performClick()
        waitUntil { StartApp.dialogs(splash).any { it is DownloadApkDialog } }
        val installs = shadowOf(RuntimeEnvironment.getApplication())
        // The installer is started from the application context, so its shadow holds the intent;
        // peek leaves the intent there for nextStartedActivity.
        waitUntil { installs.peekNextStartedActivity() != null }
        val install = installs.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed to the installer as a content URI.
        assertEquals("content", install.data!!.scheme)
        // single() fails if the download folder holds no file or more than one.
        val apk = File(Environment.getExternalStorageDirectory(), "yoc/download/com.zendelia.huangdou/apk").listFiles()!!.single()
        assertTrue(apk.length() > 0)
        // The size must equal that of the APK the test backend serves from its resources, which
        // shows the whole file was written.
        assertEquals(javaClass.getResource("/backend/data/static/apk/novel-1.apk")!!.readBytes().size.toLong(), apk.length())
    }

    @Test
    fun checkingForAnUpdateWithNoNewerVersionSaysSo() {
        RouteBuilder("/user/aboutUs").navigate(RuntimeEnvironment.getApplication())
        // The about screen is started from the application, hence next(null).
        val about = StartApp.next(null)!!
        about.findViewById<View>(R.id.btnCheckUpdate).performClick()
        waitUntil { StartApp.dialogs(about).any { it is NoUpdateDialog } }
        // Besides the no-update dialog, neither kind of update dialog may appear.
        assertTrue(StartApp.dialogs(about).none { it is ForceUpdateDialog || it is OptionalUpdateDialog })
    }
}
