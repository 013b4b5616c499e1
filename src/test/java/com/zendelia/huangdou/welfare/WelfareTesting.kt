/*
 * Drives a running backend over HTTP as the app's signed-in user, with the session token kept in
 * UserPrefs, and drives the app's screens under Robolectric. signIn has to run before anything
 * that needs a user. It clears the token, takes a guest session, asks for an SMS code, logs the
 * next phone number in, saves the session and by default claims today's sign-in, all through call.
 * The later helpers read balances, set the backend's welfare state by reflection, open a routed
 * screen from the app's start, and pump the main looper or search views, dialogs and toasts for
 * assertions.
 */
package com.zendelia.huangdou.welfare

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.tool.AdManager
import com.zendelia.huangdou.start.StartApp
import com.zendelia.huangdou.testing.Waiting
import com.zendelia.lib.route.RouteBuilder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Signing in and reading balances as the app's user would through the backend, for the welfare tests. */
object WelfareTesting {
    /**
     * System.nanoTime() / 1000 % 100_000_000 lies in 0..99,999,999, so the first number falls
     * between 13800000000 and 13899999999, and each signIn takes the next one.
     */
    private var phones = 13800000000L + System.nanoTime() / 1000 % 100_000_000 // a new user in each class sandbox: the backend outlives them

    /** A backend call with the app's session token: the envelope's data object, else (or when asked) the envelope. */
    fun call(path: String, params: Map<String, String> = emptyMap(), envelope: Boolean = false, method: String = "GET"): JsonObject {
        // Only values are URL-encoded, and keys go in as given, so {phone=13800000001} becomes
        // phone=13800000001; with no params the URL still ends in a bare "?".
        val query = params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        // The pieces are concatenated with no separator added, so any slash must already be in the
        // property value or in path.
        val connection = URL(System.getProperty(Backend.URL_PROPERTY) + "YOUR_APP_ID" + path + "?" + query).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("token", UserPrefs.token)
        connection.setRequestProperty("deviceId", "welfare-test")
        // For a 4xx or 5xx status HttpURLConnection's inputStream throws, so a failing endpoint
        // fails the calling test instead of returning an envelope.
        val answer = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        val data = answer.get("data")
        // When data is a number, string, array or JSON null, the whole envelope is returned, and
        // the caller reads the value from it.
        return if (envelope || !data.isJsonObject) answer else data.asJsonObject
    }

    /**
     * Signs a new phone user in (type 2) and keeps its session where the app reads it; answers the user's id.
     * Unless told otherwise the user has done today's sign-in already, so the welfare page's own sign-in pays nothing.
     */
    fun signIn(signedToday: Boolean = true): Long {
        // Cleared first so that the device call goes out without an earlier test's session and
        // answers a fresh guest token, which the SMS and login calls then carry.
        UserPrefs.token = ""
        val guest = call("novel/user/init/deviceInfo.end")
        UserPrefs.token = guest.get("token").asString
        val phone = (phones++).toString()
        call("novel/user/get/sms/validCode", mapOf("phone" to phone))
        // The code is taken straight from the running backend, after the validCode request for the
        // same phone.
        val session = call("novel/user/login", mapOf("phone" to phone, "smsCode" to Backend.running().smsCode(phone)))
        val user = session.getAsJsonObject("user")
        // From here on, every call() carries this phone user's token.
        UserPrefs.saveUserInfo(user.get("id").asLong, session.get("token").asString, user.get("name").asString,
            phone, user.get("type").asInt, "", 0)
        if (signedToday) call("sign/reward")
        return user.get("id").asLong
    }

    fun coins(): Int = call("novel/user/coin").get("coin").asInt

    fun cash(): Double = call("novel/cash/details").get("cash").asDouble

    /** Sets a field of the user's welfare state in the backend, for a past the backend's clock can't give (days, hours). */
    fun setBackendState(user: Long, field: String, value: Any) {
        // states is a static field, hence get(null); the map is keyed by user id, and the !! below
        // throws NullPointerException when the backend holds no state for that user.
        val states = Class.forName("backend.WelfareRoutes").getDeclaredField("states").apply { isAccessible = true }.get(null) as Map<*, *>
        // The field is looked up by name on the state's own class; a value whose type does not fit
        // the field makes set throw IllegalArgumentException.
        states[user]!!.let { state -> state.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(state, value) }
    }

    /**
     * Starts the app and opens a route from its first screen as the app does; the controller lets a test leave
     * and return. The ad channels are registered as the main screen does at its start (MainActivity.kt:454),
     * which is not in the build yet.
     */
    fun <T : Activity> open(route: RouteBuilder, type: Class<T>): ActivityController<T> {
        val first = StartApp.launch()
        AdManager.init(first.application)
        route.navigate(first)
        // Intents come back in the order they were started, so other screens opened on the way are
        // skipped; if none targets type, the queue runs out and the loop fails on a null intent.
        var intent = shadowOf(first).nextStartedActivity
        while (intent.component?.className != type.name) intent = shadowOf(first).nextStartedActivity
        // A fresh instance is built from that intent and taken through create, start, resume and
        // visible before it is returned.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The user leaves the screen and comes back to it. */
    fun leaveAndReturn(page: ActivityController<*>) {
        // The same calls Android makes when the activity is covered and then shown again, so work
        // tied to onStop, onStart or onResume runs once more.
        page.pause().stop().start().resume()
    }

    fun waitUntil(condition: () -> Boolean) = Waiting.waitUntil { condition() }

    /** Lets the app answer for a while when a test checks that nothing changes. */
    fun settle() {
        // About 75 rounds of idling with a 20 ms sleep each, so a change posted late by background
        // work has time to reach the main looper and show.
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The shown text views under a view that read exactly [text]. */
    fun texts(root: View, text: String): List<TextView> = when {
        // isShown is false when the view or any ancestor is not visible, so hidden views with the
        // same text are not counted.
        root is TextView && root.text.toString() == text && root.isShown -> listOf(root)
        // Depth-first in child order, so the list follows the order of the layout.
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The dialogs showing over the activity, those of its pages included. */
    fun dialogs(activity: Activity): List<DialogFragment> {
        // Each fragment's child manager is walked too, so dialogs opened from inside a page are
        // found; the cast throws ClassCastException for an activity that is not a
        // FragmentActivity.
        fun under(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + under(it.childFragmentManager) }
        return under((activity as FragmentActivity).supportFragmentManager)
            .filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }
    }

    /** The text of the newest toast (the app's toasts are its own layout). */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()
}
