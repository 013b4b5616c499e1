/*
 * Shares a web page to Alipay. It first checks that the Alipay app is installed and supports the
 * share API. It then stores the callback in the shared SocialUtil.share.current and wraps the
 * entity's URL, title, content and image URL into a message sent through SocialUtil.alipayApi.
 * Image sharing is left to the ShareProvider default.
 */
package com.zendelia.lib.social.share

import android.graphics.Bitmap
import com.alipay.share.sdk.openapi.APMediaMessage
import com.alipay.share.sdk.openapi.APWebPageObject
import com.alipay.share.sdk.openapi.SendMessageToZFB
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.social.R
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.callback.ShareCallback
import com.zendelia.lib.social.api.ShareProvider
import com.zendelia.lib.social.entity.ShareEntity

class AlipayShare : ShareProvider {
    override fun shareWebPage(entity: ShareEntity, callback: ShareCallback?) {
        if (!SocialUtil.alipayApi.isZFBAppInstalled) {
            ToastUtil.showRes(R.string.social_not_install_alipay)
            return
        }

        if (!SocialUtil.alipayApi.isZFBSupportAPI) {
            ToastUtil.showRes(R.string.social_not_support_alipay_share)
            return
        }

        // Set only after both checks pass, so a failed check leaves whatever callback was stored
        // before.
        SocialUtil.share.current = callback

        val webPage = APWebPageObject()
        webPage.webpageUrl = entity.url

        val msg = APMediaMessage()
        msg.title = entity.title
        msg.description = entity.content

        msg.mediaObject = webPage
        msg.thumbUrl = entity.imgUrl

        val req = SendMessageToZFB.Req()
        req.message = msg
        SocialUtil.alipayApi.sendReq(req)
    }

    override fun shareImage(image: Bitmap, callback: ShareCallback?, sendtype: Int?) {
        super.shareImage(image, callback, sendtype)
    }
}
