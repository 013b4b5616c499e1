/*
 * Tracks whether the app has any started activity by counting lifecycle start and stop callbacks.
 * It calls onForeground on each listener when the count goes from zero to one, and onBackground
 * when it falls back to zero.
 */
package com.zendelia.lib.core.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * 应用前后台监听工具
 */
object AppFrontBackTool {

    private val listeners = LinkedList<FrontBackListener>()

    interface FrontBackListener {
        fun onForeground()
        fun onBackground()
    }

    private val activityLifecycleCallbacks by lazy { ActivityCallbacks() }

    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

        /**
         * Started minus stopped activities. Opening B over A gives 1, then 2, then 1 when A stops,
         * so no background event fires.
         */
        private var startedCount = 0;

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1) {
                // Fires only on the first start, calling listeners in list order.
                listeners.forEach {
                    it.onForeground()
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount == 0) {
                listeners.forEach {
                    it.onBackground()
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    }
}
