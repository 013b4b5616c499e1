/*
 * Sets the visibility of any number of views, skipping views already in the target state. The
 * ViewGroup receiver is not read, so the views need not be its children.
 */
package com.zendelia.lib.core.common.util2

import android.view.View
import android.view.ViewGroup

inline fun ViewGroup.invisible(vararg arr: View) {
    arr.forEach { view ->
        if (view.visibility != View.INVISIBLE) {
            view.visibility = View.INVISIBLE
        }
    }
}

inline fun ViewGroup.gone(vararg arr: View) {
    arr.forEach { view ->
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }
}

inline fun ViewGroup.visible(vararg arr: View) {
    arr.forEach { view ->
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }
}
