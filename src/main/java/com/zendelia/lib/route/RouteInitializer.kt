/*
 * Sets up the router once for the application, turning on logging and debug modes first when debug
 * is true.
 */
package com.zendelia.lib.route

import android.app.Application
import com.dorromex.lib.route.ARouterCompat
import routing.framework.base.core.launcher.Router

object RouteInitializer {
    fun init(application: Application, debug: Boolean) {
        if (debug) {
            Router.enableLog()
            Router.enableDebug()
            ARouterCompat.enableDebug()
        }
        // Runs after the debug switches so that they are already in effect during initialization.
        Router.init(application)
    }

    /**
     * Looks up a registered service by its class, with a nullable result for a service that is not
     * found.
     */
    fun <T> getService(service: Class<out T>): T? = Router.getInstance().findService(service)
}
