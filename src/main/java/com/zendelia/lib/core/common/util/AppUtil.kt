/*
 * Holds one process-wide Context and reads app version data and UI-thread posting through it.
 * context must be assigned before any other member is used, or a lateinit access exception is
 * thrown.
 */
package com.zendelia.lib.core.common.util

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import org.jetbrains.anko.runOnUiThread

/**
 * App
 */
@SuppressLint("StaticFieldLeak")
object AppUtil {

    lateinit var context: Context

    val appContext: Context
        get() = context

    fun setDebug(debug: Boolean) {
    }

    val versionCode: Int
        get() = AppUtils.getAppVersionCode(context.packageName)

    val versionName: String
        get() = AppUtils.getAppVersionName(context.packageName)

    inline fun runOnUiThread(crossinline action: () -> Unit) {
        context.runOnUiThread { action() }
    }
}
