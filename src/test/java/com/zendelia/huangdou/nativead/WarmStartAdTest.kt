/*
 * Drives one full warm start under Robolectric. The app is launched cold through StartApp, and the
 * cold-start ad activity is left to start the main screen. Then every launch activity and the main
 * screen are paused and stopped, so the process lifecycle sees the app go to the background. The
 * test waits, by reflection, for the application's private splashAd field to be filled and moves
 * the looper clock past the return delay. It then restarts the main screen and expects
 * StartApp.next to give an ad activity that shows content and finishes without starting anything.
 */
package com.zendelia.huangdou.nativead

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.test.platform.app.InstrumentationRegistry
import com.zendelia.huangdou.R
import com.zendelia.huangdou.application.YocApplication
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.launch.SplashAdActivity
import com.zendelia.huangdou.main.MainActivity
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.lib.core.common.util.AppUtil
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The warm start's open-screen ad, in a sandbox of its own: the process lifecycle is one per sandbox, and the
 * applications of earlier tests in it would answer its start too. The application class reads Robolectric's
 * clock, so the test lets pass the time that the warm start checks.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.zendelia.huangdou.application.YocApplication"])
class WarmStartAdTest {
    @Test
    fun theOpenScreenAdShowsAgainWhenTheAppReturnsAfterTheConfiguredTime() {
        // Android creates the manifest's providers when the process starts; under Robolectric its host does
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, ".lifecycle-process")
        CommonSettings.setLaunchAgreeDelegate(true)
        CommonSettings.setHasSetLikes(true)
        val splash = StartApp.launch()
        val coldAd = StartApp.next(splash) as SplashAdActivity
        // The ad activity starts the main screen itself; the wait spins until that intent is
        // queued, and MainActivity is then built from that very intent so its extras match what
        // the app sent.
        waitUntil { shadowOf(coldAd).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(coldAd).nextStartedActivity).setup()

        // the user leaves the app (the finished launch screens stop as on a device); it loads the next ad meanwhile
        for (finished in listOf(splash, coldAd)) InstrumentationRegistry.getInstrumentation().run {
            // StartApp returns bare activities, not Robolectric controllers, so their pause and
            // stop go through Instrumentation instead.
            callActivityOnPause(finished)
            callActivityOnStop(finished)
        }
        main.pause().stop()
        // One second of looper time lets the work posted on going to the background run before the
        // field is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The field is private, so reflection opens it; its value is read from the application
        // object that AppUtil.appContext holds.
        val splashAd = YocApplication::class.java.getDeclaredField("splashAd").apply { isAccessible = true }
        waitUntil { splashAd.get(AppUtil.appContext) != null }
        // and comes back after the backend's app_hot_launch_show_ad_time_offset (30 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        main.start()
        val warmAd = StartApp.next(main.get()) as SplashAdActivity
        // The first child of layoutTop holds the ad; a child count above zero shows an ad view was
        // added to it.
        assertTrue((warmAd.findViewById<ViewGroup>(R.id.layoutTop).getChildAt(0) as ViewGroup).childCount > 0)
        // the ad closes by itself and the user is back where they were
        waitUntil { warmAd.isFinishing }
        // Nothing is started once the ad finishes, so the main screen under it is shown again.
        assertNull(shadowOf(warmAd).peekNextStartedActivity())
    }
}
