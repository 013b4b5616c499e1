/*
 * Shows a coin reward popup as a custom Toast view. The layout is inflated, the red packet GIF is
 * revealed for red packets, and the text is set before the Toast is shown. The goldTips panel is
 * then made visible and scaled in with ScaleAnimHelper, either at once or after a 600 ms delay in
 * the red packet case. A coin sound plays only when the text contains 金币.
 */
package com.zendelia.huangdou.message.anim

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.zendelia.huangdou.common.R as CommonR
import com.zendelia.huangdou.message.R
import pl.droidsonroids.gif.GifImageView

object GoldPopup {
    /**
     * Calls are serialized on the GoldPopup object's monitor, so two threads cannot build and show
     * popups at the same time.
     */
    @Synchronized
    fun show(
        context: Context,
        content: String,
        isRedPacket: Boolean//金币红包
    ) {
        // A null root means the layout's own root layout_* attributes are not applied to any
        // parent.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.message_push_golds, null)
        //金币红包兼容
        if (isRedPacket) {
            val redPacket = view.findViewById<GifImageView>(R.id.redPacket)
            redPacket.visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvGold).text = content
        //以 Toast 形式显示该视图
        ToastUtils.make().setGravity(7, 0, 0).show(view)
        if (isRedPacket) {
            // The red packet branch waits 600 ms on the view's handler before revealing goldTips,
            // and passes 0.2f instead of 0f as the start argument.
            view.postDelayed({
                view.findViewById<ConstraintLayout>(R.id.goldTips).visibility = View.VISIBLE
                ScaleAnimHelper.playScale(view.findViewById(R.id.goldTips), 600, 0.2f, 1f)
            }, 600)
        } else {
            view.findViewById<ConstraintLayout>(R.id.goldTips).visibility = View.VISIBLE
            ScaleAnimHelper.playScale(view.findViewById(R.id.goldTips), 600, 0f, 1f)
        }

        if (content.contains("金币")) {
            // The listener releases the player when playback completes, since nothing else keeps a
            // reference to it.
            MediaPlayer.create(context, CommonR.raw.coin_ad).apply { setOnCompletionListener { it.release() } }.start()
        }

    }
}
