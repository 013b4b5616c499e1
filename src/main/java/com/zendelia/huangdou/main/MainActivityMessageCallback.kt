/*
 * Discards success messages and passes errors unchanged to the base MessageCallback handling.
 */
package com.zendelia.huangdou.main

import com.zendelia.huangdou.common.callback.MessageCallback

class MainActivityMessageCallback : MessageCallback() {
    override fun onSuccessMessage(message: String) = Unit

    override fun showError(code: Int, message: String) {
        super.showError(code, message)
    }
}
