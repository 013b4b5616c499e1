/*
 * Centered dialog, with its own window animation, that shows the coins just won from a treasure
 * box and offers a watch-ad button whose action comes from the caller. Callers configure it
 * through the chained setData and setCallback before it is shown, because initView reads the data
 * only once. Without data, the prize text and counter stay as the layout defines them. The prize
 * shows nowNum after a smaller plus sign, the button label counts up from 0 to advertNum, and the
 * close icon is made visible after 1.5 seconds.
 */
package com.zendelia.huangdou.welfare.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.view.BaseDialogFragment
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.entity.OpenTreasureBoxEntity
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.appendText
import com.zendelia.lib.core.common.util2.onClick

/**
 * 开宝箱dialog
 */
class OpenTreasureBoxDialog : BaseDialogFragment() {
    /**
     * Set by setData and read only in initView, so a later call does not refresh a dialog already
     * shown.
     */
    private var data: OpenTreasureBoxEntity? = null
    private var callback: (() -> Unit)? = null
    override fun getGravity(): Int = Gravity.CENTER

    override fun getLayoutId(): Int = R.layout.welfare_open_treasure_dialog_layout

    override fun initEvents() {
        super.initEvents()
        // The click runs the caller's callback and reports the click, but it does not dismiss the
        // dialog. With no callback set, it only reports.
        requireView().findViewById<ConstraintLayout>(R.id.clWatchAd).onClick {
            callback?.invoke()
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_OPEN_TREASURE_GET_COIN_DIALOG_GET_MORE_COIN_CLICK,
                ButtonBehavior.VISIT))
        }
        requireView().findViewById<ImageView>(R.id.iv_close).onClick {
            this.dismissSafely()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        data?.let {
            requireView().findViewById<TextView>(R.id.tvPrize).text = SpannableStringBuilder().apply {
                appendText("+", ResourcesUtil.getDimension2(R.dimen.font_16))
                appendText(it.nowNum.toString(), ResourcesUtil.getDimension2(R.dimen.font_30))
            }

            // advertNum is converted to Int, and the label passes through the intermediate values.
            // For example, advertNum 200 ticks from 立赚0金币 up to 立赚200金币 over 1000 ms.
            ValueAnimator.ofInt(0, it.advertNum.toInt()).apply {
                duration = 1000
                addUpdateListener {
                    // An update that arrives after the view is destroyed within the 1000 ms run
                    // finds no view and is skipped.
                    view?.findViewById<TextView>(R.id.tvWatchAdText)?.text = "立赚${it.animatedValue}金币"
                }
            }.start()
        }
        // The runnable reaches the icon through the nullable view, so it does nothing if the
        // dialog is gone before 1500 ms pass.
        requireView().findViewById<ImageView>(R.id.iv_close).postDelayed({
            view?.findViewById<ImageView>(R.id.iv_close)?.visibility = View.VISIBLE
        },1500L)
    }

    /**
     * Returns this so calls chain, as in OpenTreasureBoxDialog().setData(entity).setCallback { ...
     * }.
     */
    fun setData(data: OpenTreasureBoxEntity): OpenTreasureBoxDialog {
        this.data = data
        return this
    }

    fun setCallback(callback: () -> Unit): OpenTreasureBoxDialog {
        this.callback = callback
        return this
    }

    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation

}
