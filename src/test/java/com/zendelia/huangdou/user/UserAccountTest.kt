/*
 * Drives account flows end to end through the app's real screens against a running Backend: SMS
 * login, a refused code, social login followed by phone binding, logout, feedback with a picture,
 * the reading preference and the me tab's top-right icon. Every test calls startApp first, which
 * sets splash and waits for the guest token. openLogin, requestCode and logIn then walk the login
 * screen, reading the SMS code from the backend rather than from a phone. Statics are not reset
 * here, so a test may start with a user an earlier test left signed in.
 */
package com.zendelia.huangdou.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.zendelia.huangdou.R
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import com.zendelia.huangdou.user.login.BindingTelActivity
import com.zendelia.huangdou.user.login.LoginActivity
import com.zendelia.huangdou.user.setting.FeedBackActivity
import com.zendelia.huangdou.user.setting.LikesSettingActivity
import com.zendelia.huangdou.user.setting.SettingActivity
import com.zendelia.lib.route.RouteInitializer
import com.zendelia.lib.social.callback.LoginCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserAccountTest {
    /** A 1x1 PNG. */
    private val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="

    private lateinit var splash: Activity

    /** Starts the app and waits for its guest session (the device init the launch makes). */
    private fun startApp() {
        // splash is lateinit and every helper below reads it, so startApp must run before any of
        // them.
        splash = StartApp.launch()
        waitUntil { UserPrefs.token.isNotEmpty() }
    }

    /** Where the app needs a login it clears the session: one-key login refuses here, so the SMS screen opens. */
    private fun openLogin(): LoginActivity {
        RouteInitializer.getService(IUserService::class.java)!!.clearSession(splash)
        // The cast fails the test if the next screen after the cleared session is not the login
        // screen.
        return StartApp.next(splash) as LoginActivity
    }

    /** The me tab as the user service creates it for the main screen. */
    private fun showMeTab(): Fragment {
        val tab = RouteInitializer.getService(IUserService::class.java)!!.createView(splash)
        (splash as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return tab
    }

    private fun click(view: View) {
        Thread.sleep(300) // the app's click handler drops a second click within 20 ms (its timer runs late on a loaded machine)
        view.performClick()
        // Running what the click posted lets the next line see the resulting toast or started
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * getLatestToast keeps the last toast shown, so this returns a stale text until a new toast
     * appears. It is null when no toast was shown or its view has no tvToast.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

    /** Asks for a code for the phone and waits until the backend has issued it. */
    private fun requestCode(login: Activity, phone: String): String {
        type(login, R.id.etTel, phone)
        click(login.findViewById(R.id.btnGetBindingTel))
        // The wait ends on the "code sent" toast, which only follows the backend's answer. The
        // code is read back only after that, and the !! fails the test if none was issued.
        waitUntil { toast() == "验证码已发送" }
        return Backend.running().smsCode(phone)!!
    }

    private fun logIn(phone: String): LoginActivity {
        val login = openLogin()
        type(login, R.id.etCode, requestCode(login, phone))
        click(login.findViewById(R.id.btnLogin))
        waitUntil { login.isFinishing }
        return login
    }

    @Test
    fun logInBySmsCodeAndTheMeTabShowsTheUser() {
        startApp()
        val login = openLogin()
        click(login.findViewById(R.id.btnGetBindingTel))
        // With the phone field empty the click is refused on the spot, so the toast is already
        // there once click has drained the looper.
        assertEquals("请输入手机号", toast())
        type(login, R.id.etTel, "1380013800")
        click(login.findViewById(R.id.btnGetBindingTel))
        // A ten-digit number, one digit short of the eleven used below, gets the bad-format toast,
        // and the next line confirms the backend issued no code for it.
        assertEquals("手机号格式不正确", toast())
        assertNull(Backend.running().smsCode("1380013800"))

        type(login, R.id.etCode, requestCode(login, "13800138001"))
        click(login.findViewById(R.id.btnLogin))
        waitUntil { login.isFinishing }
        // The test expects userType 2 after a login, against 1 for the guest the logout test waits
        // for.
        assertEquals(2, UserPrefs.userType)
        assertTrue(UserPrefs.token.isNotEmpty())
        assertEquals("13800138001", UserPrefs.userTel)

        val tab = showMeTab().requireView()
        // The expected nickname is built from UserPrefs.userUuid, so it holds for whichever user
        // the backend created.
        assertEquals("书友" + UserPrefs.userUuid, tab.findViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals(View.GONE, tab.findViewById<View>(R.id.tvGoLogin).visibility)
        StartApp.screenshot(splash, "user-me-tab")
    }

    @Test
    fun aWrongCodeIsRefusedWithTheBackendsMessage() {
        startApp()
        val login = openLogin()
        val code = requestCode(login, "13800138002")
        val token = UserPrefs.token // a guest's, or the user's an earlier test left signed in
        // Types a code certain to differ from the issued one: 1111 when the backend issued 0000,
        // and 0000 otherwise.
        type(login, R.id.etCode, if (code == "0000") "1111" else "0000")
        click(login.findViewById(R.id.btnLogin))
        waitUntil { toast() == "验证码错误" }
        // The login screen stays open and the stored token is unchanged, so a refused code leaves
        // the earlier session in place.
        assertFalse(login.isFinishing)
        assertEquals(token, UserPrefs.token)
    }

    @Test
    fun aUserMadeByWechatBindsAPhoneOnTheScreenItsLoginOpens() {
        startApp()
        val login = openLogin()
        click(login.findViewById(R.id.wechatIcon))
        assertEquals("未安装微信", toast())
        // where WeChat is installed it answers the login with an authorisation code
        val wechat = LoginActivity::class.java.getDeclaredField("weLoginCallBack").apply { isAccessible = true }.get(login)
        (wechat as LoginCallback).onSuccess("code" + System.nanoTime())
        // The callback receives a code made new on every call by nanoTime, and the login then
        // opens the phone-binding screen. userType is already 2 at that point, so the social login
        // signed the user in before any phone was bound.
        val bind = StartApp.next(login) as BindingTelActivity
        assertEquals(2, UserPrefs.userType)
        type(bind, R.id.etCode, requestCode(bind, "13800138005"))
        click(bind.findViewById(R.id.btnLogin))
        waitUntil { bind.isFinishing }
        assertEquals("绑定成功", toast())
        assertEquals("13800138005", UserPrefs.userTel)
        assertNull(Backend.running().smsCode("13800138005")) // the backend took the code for this number
    }

    @Test
    fun logoutAsksToConfirmAndTheAppBecomesAGuestWithANewToken() {
        startApp()
        logIn("13800138003")
        val userToken = UserPrefs.token
        click(showMeTab().requireView().findViewById(R.id.tvSetting))
        val setting = StartApp.next(splash) as SettingActivity
        click(setting.findViewById(R.id.tvExit))
        // single() fails unless exactly one dialog is shown, and the cast fails unless that dialog
        // is the confirm dialog.
        val confirm = StartApp.dialogs(setting).single() as ConfirmDialog
        StartApp.screenshot(setting, "user-logout-confirm")
        click(confirm.requireView().findViewById(R.id.tvConfirm))
        // Logout completes asynchronously, so the test waits for userType to return to the guest
        // value 1 before it compares tokens.
        waitUntil { UserPrefs.userType == 1 }
        assertNotEquals(userToken, UserPrefs.token)
        assertTrue(UserPrefs.token.isNotEmpty())
        // the guest is offered the login again
        assertTrue(StartApp.next(setting) is LoginActivity)
    }

    @Test
    fun feedbackWithAPictureIsSentAndEmptyFeedbackIsRefused() {
        startApp()
        click(showMeTab().requireView().findViewById(R.id.tvFeedBack))
        val feedback = StartApp.next(splash) as FeedBackActivity
        // With nothing typed, sending is refused with a toast, and the same screen is then used
        // for the real feedback below.
        click(feedback.findViewById(R.id.tvRightText))
        assertEquals("反馈内容不能为空", toast())
        // a picture from the gallery: uploaded before the feedback is sent
        val images = feedback.findViewById<RecyclerView>(R.id.recImages).apply { measure(0, 0); layout(0, 0, 720, 200) }
        click(images.getChildAt(0).findViewById(R.id.image))
        var pick: ShadowActivity.IntentForResult? = null
        // Each poll takes the next activity started for a result and keeps it in pick; the wait
        // ends when that request is ACTION_PICK.
        waitUntil { pick = shadowOf(feedback).nextStartedActivityForResult; pick?.intent?.action == Intent.ACTION_PICK }
        val picture = java.io.File(feedback.cacheDir, "shot.png").apply { writeBytes(java.util.Base64.getDecoder().decode(PNG)) }
        // The picture is written to a real file in the cache, and that file's Uri is returned as
        // the picker's result.
        shadowOf(feedback).receiveResult(pick!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // One of four slots filled shows the app accepted the picked file.
        waitUntil { feedback.findViewById<TextView>(R.id.tvImageCount).text.toString() == "1/4" }
        type(feedback, R.id.etSuggest, "阅读页的字太小了")
        type(feedback, R.id.etTel, "13800138004")
        click(feedback.findViewById(R.id.tvRightText))
        waitUntil { feedback.isFinishing }
        assertEquals("提交成功", toast())
        // The feedback the backend received holds an images field with an http URL, so the picture
        // was uploaded before the feedback was sent.
        assertTrue(Backend.running().feedback().contains("\"images\":\"http"))
        // a second feedback is taken too (only the first pays the feedback task's reward)
        click(showMeTab().requireView().findViewById(R.id.tvFeedBack))
        val second = StartApp.next(splash) as FeedBackActivity
        type(second, R.id.etSuggest, "夜间模式再暗一点")
        type(second, R.id.etTel, "13800138004")
        click(second.findViewById(R.id.tvRightText))
        waitUntil { second.isFinishing }
        assertEquals("提交成功", toast())
    }

    @Test
    fun changingThePreferenceStoresTheChannelTheBookCityReads() {
        startApp()
        val tab = showMeTab().requireView()
        click(tab.findViewById(R.id.tvLikesSetting))
        val likes = StartApp.next(splash) as LikesSettingActivity
        click(likes.findViewById(R.id.layoutNvpin))
        click(likes.findViewById(R.id.btnSave))
        waitUntil { likes.isFinishing }
        assertEquals(2, UserPrefs.getLikes())
        // The me tab view taken before the likes screen opened is read after saving, so the tab
        // refreshes in place.
        assertEquals("女频", tab.findViewById<TextView>(R.id.tvLikeText).text.toString())
    }

    @Test
    fun theMeTabsTopRightIconShowsAndOpensItsPageOnceTheUserIsSignedIn() {
        startApp()
        val slot = showMeTab().requireView().findViewById<ViewGroup>(R.id.tvTopFloatAd)
        // The slot counts as filled only when it holds a child ImageView with a drawable set, not
        // just any child.
        waitUntil { slot.childCount > 0 && (slot.getChildAt(0) as ImageView).drawable != null }
        val icon = slot.getChildAt(0)
        assertTrue(icon.isShown && icon.width > 0 && icon.height > 0)
        click(icon)
        // its link is one of the app's own activity pages: a guest signs in first, then it opens
        var page = StartApp.next(splash)
        // A guest lands on the login first. After logging in there, the next screen is taken from
        // the login activity, not from splash.
        if (page is LoginActivity) {
            type(page, R.id.etCode, requestCode(page, "13800138006"))
            click(page.findViewById(R.id.btnLogin))
            page = StartApp.next(page)
        }
        // The page carries its link in the LINK_URL extra, built from the backend's base url;
        // page!! fails if no screen opened.
        assertEquals(Backend.running().url() + "activity/turntable.html", page!!.intent.getStringExtra("LINK_URL"))
    }
}
