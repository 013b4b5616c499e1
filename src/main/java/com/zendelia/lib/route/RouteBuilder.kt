/*
 * Wraps one ARouter Postcard for a route path, letting callers chain typed extras and flags and
 * then navigate from either a Fragment or a Context. Each with… call writes into the same postcard
 * and returns this. Both navigate overloads pass that postcard to ARouterCompat with request code
 * -1 and a NavCallback that runs the optional lambda only on arrival.
 */
package com.zendelia.lib.route

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.dorromex.lib.route.ARouterCompat
import routing.framework.base.core.launcher.Router

class RouteBuilder(path: String) {
    /**
     * Built once per builder, and every extra accumulates here, so calling navigate twice sends
     * the same extras both times.
     */
    private val postcard = Router.getInstance().build(path)

    fun withLong(key: String, value: Long): RouteBuilder {
        postcard.withLong(key, value)
        return this
    }

    fun withSerializable(key: String, value: java.io.Serializable): RouteBuilder {
        postcard.withSerializable(key, value)
        return this
    }

    fun withInt(key: String, value: Int): RouteBuilder {
        postcard.withInt(key, value)
        return this
    }

    fun withFlags(flags: Int): RouteBuilder {
        postcard.withFlags(flags)
        return this
    }

    fun withString(key: String, value: String): RouteBuilder {
        postcard.withString(key, value)
        return this
    }

    fun withBoolean(key: String, value: Boolean): RouteBuilder {
        postcard.withBoolean(key, value)
        return this
    }

    fun navigate(fragment: Fragment, callback: (() -> Unit)? = null): Any? {
        // The lambda runs only from onArrival, so it does not run when the route is lost or
        // interrupted.
        return ARouterCompat.navigation(ARouterCompat.FragmentNavigator(fragment), postcard, -1, object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                callback?.invoke()
            }
        })
    }

    fun navigate(context: Context, callback: (() -> Unit)? = null): Any? {
        // Mirrors the Fragment overload but starts from a Context through ContextNavigator, and
        // returns whatever ARouterCompat.navigation yields.
        return ARouterCompat.navigation(ARouterCompat.ContextNavigator(context), postcard, -1, object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                callback?.invoke()
            }
        })
    }
}
