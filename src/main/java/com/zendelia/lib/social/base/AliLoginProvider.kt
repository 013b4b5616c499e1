/*
 * Lets callers start Alipay authorisation through one method, whatever implementation is plugged
 * in; the outcome comes back only through the callback.
 */
package com.zendelia.lib.social.base

import android.app.Activity
import com.zendelia.lib.social.callback.SocialCallback

interface AliLoginProvider {
    /** Asks Alipay to authorise the user with the server-signed authInfo; the result reaches callback. */
    fun auth(activity: Activity, authInfo: String, callback: SocialCallback)
}
