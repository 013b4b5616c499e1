/*
 * Sets the visibility of any number of views, skipping views already in the target state. The
 * Activity receiver only scopes the calls and is not read.
 */
package com.zendelia.lib.core.common.util2

import android.app.Activity
import android.view.View

inline fun Activity.invisible(vararg arr: View) {
    arr.forEach { view ->
        if (view.visibility != View.INVISIBLE) {
            view.visibility = View.INVISIBLE
        }
    }
}

inline fun Activity.gone(vararg arr: View) {
    arr.forEach { view ->
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }
}

inline fun Activity.visible(vararg arr: View) {
    arr.forEach { view ->
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }
}
