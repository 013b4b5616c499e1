/*
 * A view contract whose defaults route to a few required members: dismissLoading calls
 * hideLoading, showMessage calls showToast, and LoadingHelper reaches showLoading from a bare
 * Context.
 */
package com.zendelia.lib.businessweak.view

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * The view contract of a screen: where its dialogs go, whose lifecycle its requests follow, and how it
 * shows loading and messages.
 */
interface BusinessView {
    val viewFragmentManager: FragmentManager

    val lifecycleOwner: LifecycleOwner

    fun showLoading(msg: String = "")

    fun hideLoading()

    fun dismissLoading() = hideLoading()

    fun showToast(msg: CharSequence)

    fun showToastRes(@StringRes resId: Int)

    fun showMessage(msg: CharSequence) = showToast(msg)

    /**
     * Brings the screen's content back to its top; screens without a scrolling page keep the default.
     */
    fun scrollToTop() {}

    fun clearCache() {}

    /**
     * Shows the loading view of a context that is a BusinessView; any other context is left as it is.
     */
    object LoadingHelper {
        /**
         * A null context, or one that is not a BusinessView, makes the as? cast give null, so
         * nothing is called.
         */
        fun show(context: Context?) {
            (context as? BusinessView)?.showLoading()
        }
    }
}
