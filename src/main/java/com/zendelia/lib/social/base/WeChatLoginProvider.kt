/*
 * Puts the WeChat login request behind one call; the outcome arrives later through the callback.
 */
package com.zendelia.lib.social.base

import com.zendelia.lib.social.callback.LoginCallback

interface WeChatLoginProvider {
    /** Asks WeChat to authorise the user; the result reaches callback. */
    fun login(callback: LoginCallback)
}
