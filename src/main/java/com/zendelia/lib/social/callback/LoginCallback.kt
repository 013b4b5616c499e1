/*
 * Only onSuccess has to be implemented; errors are dropped unless onError is overridden.
 */
package com.zendelia.lib.social.callback

/**
 * The outcome of a WeChat login: the auth code to send to the server, or an error.
 */
interface LoginCallback {
    fun onSuccess(code: String)

    fun onError(code: Int, message: String) {}
}
