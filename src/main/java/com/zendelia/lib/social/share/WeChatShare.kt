/*
 * Shares web pages and bitmaps to WeChat through SocialUtil.wxApi. Each share first calls
 * isWeChatReady, which shows a toast and stops the share when WeChat is absent or fails the
 * version check. Otherwise the callback goes into the shared SocialUtil.share.current. Thumbnail
 * work runs off the main thread in doAsync, and the request is then built and sent in uiThread
 * with an id from buildTransactionId.
 */
package com.zendelia.lib.social.share

import android.graphics.Bitmap
import android.text.TextUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.DeviceUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.zendelia.lib.core.common.util.ImageHelper
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.social.R
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.callback.ShareCallback
import com.zendelia.lib.social.api.ShareProvider
import com.zendelia.lib.social.entity.ShareEntity
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class WeChatShare : ShareProvider {
    // Returns true when WeChat is missing or too old to share, after telling the user.
    private fun isWeChatReady(): Boolean {
        val wxapi = SocialUtil.wxApi
        if (!wxapi.isWXAppInstalled) {
            ToastUtil.showRes(R.string.social_not_install_wechat)
            return true
        }
        if (wxapi.wxAppSupportAPI <= DeviceUtils.getSDKVersionCode()) {
            ToastUtil.showRes(R.string.social_not_support_wechat_share)
            return true
        }
        return false
    }

    /**
     * Appends the current time in milliseconds to the type, so "img" at 1234 ms gives "img1234"; a
     * null type gives just the digits.
     */
    internal fun buildTransactionId(type: String?) =
        type?.plus(System.currentTimeMillis()) ?: System.currentTimeMillis().toString()

    override fun shareWebPage(entity: ShareEntity, callback: ShareCallback?) {
        if (isWeChatReady()) return

        SocialUtil.share.current = callback

        val webpage = WXWebpageObject()
        webpage.webpageUrl = entity.url
        val msg = WXMediaMessage()
        msg.title = entity.title
        msg.description = entity.content
        // Image loading and compression run in the background, and the message reaches WeChat only
        // after this work finishes, on the UI thread.
        doAsync {
            if (!TextUtils.isEmpty(entity.imgUrl)) {
                ImageHelper.preload(entity.imgUrl, 100, 100)
            }
            // A null or 0 luncherId skips this step, leaving thumbData unset.
            if (entity.luncherId != null && entity.luncherId != 0) {
                msg.thumbData =
                    ImageHelper.compress(ImageUtils.getBitmap(entity.luncherId ?: throw NullPointerException()), 80)
            }

            uiThread {
                val req = SendMessageToWX.Req()
                req.transaction = buildTransactionId("webPage")
                msg.mediaObject = webpage
                req.message = msg
                // isFriendCircle true posts to the timeline, false to a chat session.
                req.scene = if (entity.isFriendCircle) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                SocialUtil.wxApi.sendReq(req)
            }
        }
    }

    override fun shareImage(image: Bitmap, callback: ShareCallback?, sendtype: Int?) {
        if (isWeChatReady()) return
        SocialUtil.share.current = callback
        val imageObject = WXImageObject(image)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject

        doAsync {
            val thumbBitmap = Bitmap.createScaledBitmap(image, 116, 206, true)
            msg.setThumbImage(thumbBitmap)
            // The caller's bitmap is recycled here, so it must not be used after calling
            // shareImage.
            image.recycle()

            uiThread {
                val req = SendMessageToWX.Req()
                req.transaction = buildTransactionId("img")
                req.message = msg
                // sendtype 0 picks a chat session; null or any other value picks the timeline.
                req.scene = if (sendtype == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                SocialUtil.wxApi.sendReq(req)
            }
        }
    }
}
