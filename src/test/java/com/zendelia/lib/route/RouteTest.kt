/*
 * Checks RouteBuilder against the router that LibTestApplication sets up. A known path starts its
 * activity with the given extras and calls the arrival callback. An unknown path starts nothing,
 * returns null and never calls it. Started intents are read back from Robolectric's shadow of the
 * starting activity.
 */
package com.zendelia.lib.route

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.zendelia.lib.LibTestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The activity the test expects /libtest/target to open; it needs no body of its own.
 */
class RouteTargetActivity : Activity()

@RunWith(RobolectricTestRunner::class)
@Config(application = LibTestApplication::class)
class RouteTest {

    @Test
    fun navigatingToAnActivityRouteStartsItWithTheExtras() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var arrived = false
        RouteBuilder("/libtest/target").withString("bookId", "42").withInt("chapter", 3).navigate(from) { arrived = true }
        // nextStartedActivity gives the intent that startActivity recorded, without running the
        // target.
        val started = shadowOf(from).nextStartedActivity
        assertEquals(RouteTargetActivity::class.java.name, started.component!!.className)
        assertEquals("42", started.getStringExtra("bookId"))
        assertEquals(3, started.getIntExtra("chapter", 0))
        assertTrue(arrived)
    }

    @Test
    fun anUnknownPathStartsNothing() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var arrived = false
        assertNull(RouteBuilder("/libtest/missing").navigate(from) { arrived = true })
        // Null means no startActivity call was made at all.
        assertNull(shadowOf(from).nextStartedActivity)
        assertTrue(!arrived)
    }
}
