/*
 * Each target app implements shareWebPage itself. Both methods take a null callback, and then the
 * outcome goes unreported.
 */
package com.zendelia.lib.social.api

import android.graphics.Bitmap
import com.zendelia.lib.social.callback.ShareCallback
import com.zendelia.lib.social.entity.ShareEntity

/**
 * One app that content can be shared to.
 */
interface ShareProvider {
    fun shareWebPage(entity: ShareEntity, callback: ShareCallback?)

    /** By default an app takes no images, so the share fails at once. */
    fun shareImage(image: Bitmap, callback: ShareCallback?, sendtype: Int? = null) {
        callback?.onError()
    }
}
