/*
 * Resets the app's static state by reflection and direct calls, so a test that calls it first sees
 * nothing that earlier tests in the same JVM left behind.
 */
package com.zendelia.huangdou.testing

import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.tool.CacheTool
import com.zendelia.huangdou.user.login.LoginPresenter
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric keeps the app's statics from test to test (the activity stack registered on the first
 * test's Application, the key-value stores, a login flow left open and its pending actions): call first in a test to
 * start as a new process would.
 */
fun newProcess() {
    // The private instance field is nulled before init, so init is then given the current test's
    // Application.
    ActivityStackManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    ActivityStackManager.init(RuntimeEnvironment.getApplication())
    CacheTool.globalCache.clear()
    CacheTool.getLocalCache().clear()
    for (name in listOf("inAuthFlow", "currentListener", "pendingListener")) {
        LoginPresenter::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, if (name == "inAuthFlow") false else null)
    }
}
