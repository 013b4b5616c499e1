/*
 * Feeds JPush broadcasts straight into the app's push receiver, then checks what follows: the
 * message centre's list and unread count, screens opened from tapped notifications, a coin toast,
 * and the stored registration id. Each test starts with `start()`, which waits for a user id
 * because messages are addressed to that id. An exception is the no-screen test, which pushes
 * before any screen exists. `newProcess()` runs before and after each test, so a test's stored
 * messages and statics do not reach the next one.
 */
package com.zendelia.huangdou.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.service.JPushMessageReceiver
import com.zendelia.huangdou.R
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.bookcity.widegt.page.PageView
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.provider.IMessageService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.message.home.MessageCenterActivity
import com.zendelia.huangdou.message.push.PushReceiver
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.wallet.withdraw.WithdrawProgressActivity
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.huangdou.testing.newProcess
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.route.RouteInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MessageTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The `!!` makes a test fail at once if no message service is registered with the router.
     */
    private val service get() = RouteInitializer.getService(IMessageService::class.java)!!

    @Before
    @After
    fun fresh() = newProcess()

    /** Starts the app and waits for the device user the pushes are addressed to. */
    private fun start(): Activity {
        val home = StartApp.launch()
        waitUntil { UserPrefs.userUuid >= 0 }
        return home
    }

    /** Delivers a push through the JPush receiver API, as JPush would. */
    private fun push(action: String, extras: String) =
        PushReceiver().onReceive(app, Intent(action).putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras))

    private fun message(id: String, title: String, pushTime: Long) = push(JPushMessageReceiver.ACTION_MESSAGE,
        """{"messageId":"$id","userId":${UserPrefs.userUuid},"messageType":7,"title":"$title","content":"c","pushTime":$pushTime}""")

    private fun unread(): Int {
        // The -1 stays only if the callback has not run by the time this returns.
        var count = -1
        // Counts only messages from the last seven days, the same window within which the centre
        // lists them.
        service.checkMessageState(app, UserPrefs.userUuid, 0, DateUtils.addToNow(Calendar.DAY_OF_MONTH, -7)) { count = it }
        return count
    }

    private fun openCentre(home: Activity): MessageCenterActivity {
        service.getMessageListPage().navigate(home)
        // Depending on the context the route starts from, the intent is recorded on the activity
        // or on the application, so both are checked.
        val intent = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // The started intent is only recorded, so the centre is built here from that same intent
        // and taken through its lifecycle.
        return Robolectric.buildActivity(MessageCenterActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out by hand, because no frame is drawn. The 4000 px height
        // lets more rows attach as children, and only attached children are read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
    }

    @Test
    fun aDeliveredMessageListsInTheCentreAndOpeningItReadsIt() {
        val home = start()
        message("m1", "新书上架", System.currentTimeMillis())
        assertTrue(unread() > 0)
        val centre = openCentre(home)
        assertTrue("新书上架" in rows(centre))
        assertEquals(0, unread())
        StartApp.screenshot(centre, "message-centre")
    }

    @Test
    fun aMessageOlderThanSevenDaysIsNotListed() {
        val home = start()
        // 8 × 86,400,000 ms is eight days, one day beyond the seven-day window used by `unread()`
        // and the centre.
        message("old", "旧消息", System.currentTimeMillis() - 8 * 86_400_000L)
        message("new", "新消息", System.currentTimeMillis())
        val titles = rows(openCentre(home))
        assertTrue("新消息" in titles && "旧消息" !in titles)
    }

    @Test
    fun aWithdrawProgressPushOpensTheProgressScreen() {
        val home = start()
        push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED,
            """{"afterAction":"OPEN_PAGE","afterActionParam":{"pageCode":"${PageForm.WITHDRAW_PROGRESS.pageName}","withdrawId":"7"}}""")
        val intent = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(WithdrawProgressActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun aPushWithAQuoteInItsTextStillOpensTheApp() {
        val home = start()
        // The raw string keeps `\"`, so the content holds an escaped quote in valid JSON. The same
        // extras serve as both the message and the opened notification.
        val extras = """{"messageId":"q1","userId":${UserPrefs.userUuid},"messageType":7,"title":"t","content":"他说\"好\""}"""
        push(JPushMessageReceiver.ACTION_MESSAGE, extras)
        push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, extras)
        assertNotNull(shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aTappedNotificationWithNoScreenOpenStartsThisAppInANewTask() {
        // No screen exists, and the extras are not JSON. The app must still start its own package,
        // with `FLAG_ACTIVITY_NEW_TASK`, because the start comes from a non-activity context.
        push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, "not json")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(app.packageName, intent.`package`)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun anOpenBookPushOpensTheReaderAtThatBook() {
        val home = start()
        push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, """{"afterAction":"OPEN_BOOK","afterActionParam":{"bookId":"102"}}""")
        val reader = StartApp.next(home) as ReadActivity
        val loader = reader.findViewById<PageView>(R.id.mPvPage).initPageLoader(null)
        waitUntil { loader.currentChapter?.bookId == "102" } // its first page may be an inserted one
    }

    @Test
    fun aTaskStatePushShowsTheCoinPopup() {
        start()
        // Type 4 is a task-state push, and its `content` becomes the text of the coin toast.
        push(JPushMessageReceiver.ACTION_MESSAGE, """{"messageId":"t1","userId":${UserPrefs.userUuid},"messageType":4,"taskType":1,"content":"恭喜获得50金币"}""")
        waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvGold)?.text == "恭喜获得50金币" }
    }

    @Test
    fun theRegistrationIdReachesUserPrefs() {
        start()
        // Calls `init` again, because `newProcess()` clears what the first lookup set up in an
        // earlier test.
        service.init(app) // what ARouter does on the process's first lookup, here in an earlier test
        waitUntil { UserPrefs.jpushId.isNotEmpty() }
    }
}
