/*
 * Points the app's backend address, held in a system property, at a dead port for this class only.
 * It walks StartApp's screens from launch to the main activity and waits for the error view's two
 * texts. It then screenshots the screen and taps the help text, expecting NetErrorActivity as the
 * next screen.
 */
package com.zendelia.huangdou.common.widget

import android.app.Activity
import backend.Backend
import com.zendelia.huangdou.bookcity.shows
import com.zendelia.huangdou.bookcity.tap
import com.zendelia.huangdou.common.activity.NetErrorActivity
import com.zendelia.huangdou.main.MainActivity
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import java.net.ServerSocket
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * With the backend down a list shows its error view, whose help link opens the network help.
 * A class of its own: the app reads the backend's address once in a test class's sandbox.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NetErrorHelpTest {
    companion object {
        private var backend: String? = null

        /** The app is pointed at a port nothing listens on. */
        @JvmStatic
        @BeforeClass
        fun backendDown() {
            // Saved so backendUp can restore the real address for the test classes that follow.
            backend = System.getProperty(Backend.URL_PROPERTY)
            // Binding port 0 gets a free port from the system, and use closes the socket at once,
            // leaving that port without a listener.
            System.setProperty(Backend.URL_PROPERTY, "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        }

        @JvmStatic
        @AfterClass
        fun backendUp() {
            System.setProperty(Backend.URL_PROPERTY, backend!!)
        }
    }

    @Test
    fun theErrorViewsHelpLinkOpensTheNetworkHelp() {
        var screen: Activity? = StartApp.launch()
        // StartApp.next gives the activity started by the given one, or null when none was
        // started; the loop passes over any screens before the main one.
        while (screen != null && screen !is MainActivity) screen = StartApp.next(screen)
        val main = screen!!
        waitUntil { main.shows("刷新", "网络问题怎么办？") }
        StartApp.screenshot(main, "net-error")
        main.tap("网络问题怎么办？")
        assertTrue(StartApp.next(main) is NetErrorActivity)
    }
}
