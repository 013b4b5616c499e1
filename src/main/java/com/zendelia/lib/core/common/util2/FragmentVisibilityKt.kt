/*
 * Sets the visibility of any number of views, skipping views already in the target state. The
 * Fragment receiver only scopes the calls and is not read.
 */
package com.zendelia.lib.core.common.util2

import android.view.View
import androidx.fragment.app.Fragment

inline fun Fragment.invisible(vararg arr: View) {
    arr.forEach { view ->
        if (view.visibility != View.INVISIBLE) {
            view.visibility = View.INVISIBLE
        }
    }
}

inline fun Fragment.gone(vararg arr: View) {
    arr.forEach { view ->
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }
}

inline fun Fragment.visible(vararg arr: View) {
    arr.forEach { view ->
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }
}
