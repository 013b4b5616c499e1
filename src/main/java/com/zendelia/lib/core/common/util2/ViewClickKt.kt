package com.zendelia.lib.core.common.util2

import android.annotation.SuppressLint
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import com.zendelia.lib.core.common.util.Logger
import java.util.concurrent.TimeUnit

/**
 * 点击事件，[interval] 毫秒内的重复点击会被忽略
 */
@SuppressLint("CheckResult")
inline fun View.onClick(interval: Long = 20L, crossinline click: (View) -> Unit) {
    // Only the first click in each window of interval milliseconds is passed on; with the default
    // of 20, a second tap 15 ms later is dropped.
    this.clicks().throttleFirst(interval, TimeUnit.MILLISECONDS).subscribe( {
        click(this)
        }, {
        // Errors are logged here, so a failure in the stream does not crash the app.
        Logger.logException(it)
    })
}

/**
 * Makes [view] the activity's close action: a click on it finishes the activity.
 */
fun attachView(activity: android.app.Activity, view: View) = view.onClick { activity.finish() }
