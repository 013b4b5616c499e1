/*
 * Background task for sharing a local image file to WeChat. It decodes the file and attaches a
 * 100x100 thumbnail to the given message. It then switches to the UI thread and sends the request,
 * tagged with a transaction id from the WeChatShare it holds.
 */
package com.zendelia.lib.social.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.entity.ImageEntity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

private class ShareImageTask(private val share: WeChatShare, private val entity: ImageEntity, private val msg: WXMediaMessage) : (AnkoAsyncContext<WeChatShare>) -> Unit {
        override fun invoke(receiver: AnkoAsyncContext<WeChatShare>) {
            val bmp = BitmapFactory.decodeFile(entity.imageUrl)
            val thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true)
            msg.setThumbImage(thumbBmp)
            // Only the scaled thumbnail is kept, so the full decoded bitmap is freed here.
            bmp.recycle()

            receiver.uiThread {
                val req = SendMessageToWX.Req()
                req.transaction = share.buildTransactionId("img")
                req.message = msg
                // sendtype 0 picks a chat session; any other value picks the timeline.
                req.scene = if (entity.sendtype == 0) {
                    SendMessageToWX.Req.WXSceneSession
                } else {
                    SendMessageToWX.Req.WXSceneTimeline
                }
                SocialUtil.wxApi.sendReq(req)
            }
        }
}
