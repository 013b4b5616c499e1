/*
 * Answers whether a Glide load may start for a context; a null context gives false.
 */
package com.zendelia.lib.core.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Glide throws when asked to load for a finishing or destroyed Activity, so loads for one are skipped.
 */
fun checkGlideSafe(context: Context?): Boolean {
    var ctx = context ?: return false
    // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around an Activity, until it
    // reaches an Activity or the innermost context; an application context passes.
    while (ctx !is Activity && ctx is ContextWrapper && ctx.baseContext != null) ctx = ctx.baseContext
    return !(ctx is Activity && (ctx.isFinishing || ctx.isDestroyed))
}
