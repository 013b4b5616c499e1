/*
 * No-op ShareCallback for shares whose outcome needs no handling.
 */
package com.zendelia.huangdou.nativead.page

import com.zendelia.lib.social.callback.ShareCallback

class EmptyShareCallback : ShareCallback {
    override fun onSuccess() {
    }

    override fun onError() {
    }
}
