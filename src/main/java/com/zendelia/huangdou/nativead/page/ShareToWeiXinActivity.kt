/*
 * Shows an invitation poster with the user's invite code and a QR code, and shares a snapshot of
 * it to WeChat. initData sizes the background from the screen width and derives the content margin
 * and the QR size from that. It then draws the QR for the passed QR_URL at that size, and leaves
 * the page if that fails. initListener reports the share-button click and sends the rendered
 * contentView as an image.
 */
package com.zendelia.huangdou.nativead.page

import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.tool.QrCodeBitmapUtil
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.nativead.R
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.social.SocialUtil
import com.zendelia.lib.social.callback.ShareCallback
import kotlinx.android.synthetic.main.share_to_weixin_activity.*

@Route(path = "/nativead/shareWeiXin")
class ShareToWeiXinActivity : MyBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.share_to_weixin_activity
    }

    override fun getPageVisit(): PageVisit? {
        return PageVisit(PageForm.INVITE_SHARE_WECHAT)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //背景宽度取屏幕宽度的0.618，其余尺寸按背景比例计算
        val linp = bg.getLayoutParams()
        // Example: a 1080 px screen gives a width of 667 (1080 * 0.618 = 667.44, truncated) and a
        // height of 1185 (667 * 1.778 = 1185.9).
        linp.width = (ScreenUtils.getScreenWidth() * 0.618).toInt()
        linp.height = (linp.width * 1.778).toInt()
        contentLay.layoutParams.let {
            it as RelativeLayout.LayoutParams
            // The cast assumes contentLay sits in a RelativeLayout. With a height of 1185 the
            // bottom margin is 129 px.
            it.bottomMargin = (linp.height * 0.109).toInt()
        }
        mQRCode.layoutParams.let {

            // The QR is a square whose side is about a third of the background width, for example
            // 214 px when the width is 667.
            it.width = (linp.width * 0.3211).toInt()
            it.height = (linp.width * 0.3211).toInt()
        }
        inviteCode.text = ActivityParams(this).getString("INVITE_CODE", "")
        // The QR size must be set before this call, because the bitmap is generated at mQRCode's
        // layout width and height.
        val bitmap = QrCodeBitmapUtil.createQrCodeBitmap(
            ActivityParams(this).getString("QR_URL", ""),
            mQRCode.layoutParams.width,
            mQRCode.layoutParams.height,
            "UTF-8",
            "L",
            "0",
            Color.BLACK,
            Color.WHITE
        )
        // A null bitmap means no QR could be made, so the user sees a toast and the page goes
        // back.
        if (bitmap != null)
            mQRCode.setImageBitmap(bitmap)
        else {
            showToast("数据异常，请稍后重试")
            onBackPressed()
        }
    }

    override fun initListener() {
        super.initListener()
        shareButton.onClick{
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_INVITE_SHARE_TO_WECHAT,
                    ButtonBehavior.CLICK,
                )
            )
            val provider = SocialUtil.share.weChat
            // The snapshot is taken from contentView as drawn at the moment of the click.
            val bitmap = ImageUtils.view2Bitmap(contentView)
            provider.shareImage(bitmap, object : ShareCallback {
                override fun onSuccess() {
                }


                override fun onError() {
                }

            }, 0)
        }
    }


}
