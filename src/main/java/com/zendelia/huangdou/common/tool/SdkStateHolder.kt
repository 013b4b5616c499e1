/*
 * Caches the Boolean results of four calls on an external library object in private flags, exposed
 * through read-only getters. Every flag reads false until init has run.
 */
package com.zendelia.huangdou.common.tool

import android.content.Context
import com.lahm.library.u7974u569au6a7au8c0bu80acu9b27u8218_2
import com.lahm.library.u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad
import com.lahm.library.u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550

object SdkStateHolder {

    private var sdkReady = false

    private var adsReady = false

    private var logEnabled = false

    private var eventsRegistered = false

    val isSdkReady: Boolean
        get() = sdkReady

    val isAdsReady: Boolean
        get() = adsReady

    // 空实现的回调
    private object SdkLogListener : u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550 {
        override fun 肌緭(text: String) {
        }
    }

    // 空实现的回调
    private object SdkEventListener : u7974u569au6a7au8c0bu80acu9b27u8218_2 {
        override fun 肌緭() {
        }
    }

    val isLogEnabled: Boolean
        get() = logEnabled

    val isEventsRegistered: Boolean
        get() = eventsRegistered

    /**
     * Each call re-queries the library and overwrites all four flags, so calling init again
     * replaces the earlier results.
     */
    fun init(context: Context) {
        sdkReady = u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.肌緭()

        eventsRegistered = u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.鞈鵚主瀭孩濣痠閕讠陲檓敐()

        // 以包名加当前时间作为唯一标识
        val uniqueKey = context.packageName + System.currentTimeMillis()
        // The package name plus the current milliseconds gives a different key on each init call.
        logEnabled = u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.葋申湋骶映鍮秄憁鎓羭(uniqueKey, SdkEventListener)

        // The context is passed on here, together with the listener that ignores its text.
        adsReady = u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.刻槒唱镧詴(context, SdkLogListener)
    }

}
