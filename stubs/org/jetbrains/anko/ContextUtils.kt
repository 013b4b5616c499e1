// Stand-in for Anko commons' Context.runOnUiThread (org.jetbrains.anko, not served): runs at once on the
// main thread, else posts to the main looper.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
