/*
 * An abstract class, so every caller has to handle both outcomes; both carry plain strings.
 */
package com.zendelia.lib.social.callback

/**
 * The outcome of an Alipay authorisation: the auth code and user id, or a failure status.
 */
abstract class SocialCallback {
    abstract fun onSuccess(authCode: String, userId: String)

    abstract fun onFail(resultStatus: String, msg: String)
}
