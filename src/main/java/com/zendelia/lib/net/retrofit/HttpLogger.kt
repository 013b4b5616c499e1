/*
 * Forwards OkHttp log lines to the app Logger, sending JSON-looking lines to its JSON formatter.
 */
package com.zendelia.lib.net.retrofit

import com.zendelia.lib.core.common.util.Logger
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 网络请求的拦截日志
 */
internal object HttpLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // Any brace or bracket anywhere in the line counts, including in URLs or headers.
        if (message.contains("{") || message.contains("[") ) {
            Logger.json(message, true)
        } else {
            Logger.verbose(message, false)
        }
    }
}
