/*
 * Keeps a process-wide list of registered activities and, apart from it, one current activity, so
 * exitApp can finish the list first and then the current one.
 */
package com.zendelia.lib.core.common.DpUtil

import android.annotation.SuppressLint
import android.app.Activity
import java.util.LinkedList

/**
 * 记录已打开的 Activity，便于统一关闭。
 */
@SuppressLint("StaticFieldLeak")
object ActivityStack {
    private var currentActivity: Activity? = null

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    fun exitApp() {
        finishAll()
        // finishAll does not clear currentActivity, so it is finished and dropped here on its own,
        // even when it was never added to the list.
        currentActivity?.finish()
        currentActivity = null
    }

    private val activities: LinkedList<Activity> = LinkedList()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun finishAll() {
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
    }

    fun removeActivity(activity: Activity): Boolean {
        return activities.remove(activity)
    }

}
