/*
 * A banner view that, when tapped, requests the bottom-banner red packet reward for ReadActivity's
 * current book and chapter and shows the reward in a dialog. Each constructor chains to the
 * three-argument one, which inflates the layout, attaches the tap listener and may swap in a
 * cached banner image. The host context must be a MyBaseActivity, which supplies the loading
 * indicator, the lifecycle owner for the request and the fragment manager for the dialog.
 */
package com.zendelia.huangdou.bookcity.read.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.dialog.BottomBannerAuthorRedPacketDialog
import com.zendelia.huangdou.bookcity.entity.RedPacketReward
import com.zendelia.huangdou.bookcity.novel.BookChapterApi
import com.zendelia.huangdou.bookcity.read.ReadActivity
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.tool.ReadSettingsCache
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick

class BottomBannerView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.bookcity_bottom_banner_view, this, true)
        initListener()
        // With no cached path, the inflated layout's image is left as it is.
        ReadSettingsCache.INSTANCE.bottomBannerImg?.let {
            findViewById<ImageView>(R.id.ivReceive).load(
                BannerApi.UrlConfig.staticBaseUrl + it, R.drawable.bookcity_read_bottom_banner
            )
        }
    }

    private fun initListener() {
        findViewById<ConstraintLayout>(R.id.root).onClick {
            (context as MyBaseActivity).apply {
                showLoading()
                BookChapterApi.receiveRewardEvent("BOTTOM_BANNER_RED_PACKET", ReadActivity.bookId, ReadActivity.getChapterId().toInt())
                    .setLifecycleOwner(this)
                    .execute(object : ObjectCallback<RedPacketReward>(RedPacketReward::class.java) {
                        override fun showError(code: Int, message: String) {
                            super.showError(code, message)
                            ToastUtil.showCustom(message)
                        }

                        override fun onSuccess(data: RedPacketReward) {
                            // Reward text that is not a number becomes 0, and the dialog's
                            // trailing lambda does nothing.
                            BottomBannerAuthorRedPacketDialog(data.reward.toIntOrNull() ?: 0, ReadSettingsCache.INSTANCE.bottomBannerDialogImg
                            ) {
                            }.showDialog(this@apply.supportFragmentManager)
                        }

                        override fun onStart() {
                            super.onStart()
                            this@apply.hideLoading()
                        }
                    })
            }
        }
    }
}
