/*
 * Shows a bottom sheet that offers a withdrawal split into two payouts, with its texts filled from
 * the ReadDrawInfo passed in. initView writes both amounts into the labels, styles each draw
 * button by its status code and reports a visit event. initEvents wires the taps: a draw button
 * reports a click, passes its payout amount as a Float to the callback stored by showDialog, then
 * dismisses.
 */
package com.zendelia.huangdou.wallet.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.withdraw2.ReadDrawInfo
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick

class SplitConditionDialog(val entity: ReadDrawInfo = ReadDrawInfo()) : BottomDialog() {

    //提现两笔，提现金额
    private var amountAction: ((amount: Float) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.split_condition_dialog
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun shouldCancel(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val splitText = requireView().findViewById<TextView>(R.id.splitText)
        splitText.text = getString(R.string.wallet_split_condition_text1, entity.drawOneAmount)

        val splitText1 = requireView().findViewById<TextView>(R.id.splitText1)
        splitText1.text = getString(R.string.wallet_split_condition_text2, entity.drawTwoAmount)

        val splitContent = requireView().findViewById<TextView>(R.id.splitContent)
        splitContent.text =
            getString(R.string.wallet_split_condition_info1, entity.drawOneAmount)

        val splitFirstDraw = requireView().findViewById<TextView>(R.id.splitFirstDraw)
        // drawTwoOne and drawTwoTwo are force-unwrapped, so both must be non-null before the view
        // is built, or initView throws a NullPointerException.
        updateDrawButton(splitFirstDraw, entity.drawTwoOne!!)

        val splitSecondDraw = requireView().findViewById<TextView>(R.id.splitSecondDraw)
        updateDrawButton(splitSecondDraw, entity.drawTwoTwo!!)


        // Recorded each time the view is initialized, so a recreated view reports another visit.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_WITH_DRAW_BOTTOM_SPLIT_DIALOG, ButtonBehavior.VISIT
            )
        )
    }

    override fun initEvents() {
        super.initEvents()
        // Tapping the root layout closes the dialog in the same way as the close icon.
        requireView().findViewById<ConstraintLayout>(R.id.splitMain).onClick {
            dismissSafely()
        }
        requireView().findViewById<ImageView>(R.id.splitClose).onClick {
            dismissSafely()
        }
        requireView().findViewById<TextView>(R.id.splitFirstDraw).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_WITH_DRAW_BOTTOM_SPLIT_DIALOG_FIRST_CLICK,
                    ButtonBehavior.CLICK
                )
            )
            // A null amount is skipped; otherwise it is converted with toFloat before it reaches
            // the callback. The second button does the same with drawTwoAmount.
            entity.drawOneAmount?.let { amountAction?.invoke(it.toFloat()) }
            dismissSafely()
        }
        requireView().findViewById<TextView>(R.id.splitSecondDraw).onClick {
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_WITH_DRAW_BOTTOM_SPLIT_DIALOG_SECOND_CLICK,
                    ButtonBehavior.CLICK
                )
            )
            entity.drawTwoAmount?.let { amountAction?.invoke(it.toFloat()) }
            dismissSafely()
        }
    }

    /**
     * Codes 0 (come back tomorrow) and 2 (already withdrawn) both give a white background, gray
     * text and a disabled button. Code 1 gives the withdraw background and white text, and enables
     * the button. Any other code matches no branch and leaves the view as the layout defined it.
     */
    fun updateDrawButton(view: TextView, drawCondition: Int) {
        when (drawCondition) {
            0 -> {//前一天
                view.text = "明日再来"
                view.setBackgroundResource(R.color.common_white)
                view.setTextColor(ResourcesUtil.getColor(R.color.common_gray_85))
                view.isEnabled = false
            }
            1 -> {//可以提现
                view.text = "立即提现"
                view.setBackgroundResource(R.drawable.split_with_draw_bg)
                view.setTextColor(ResourcesUtil.getColor(R.color.white))
                view.isEnabled = true
            }
            2 -> {//已经提现过
                view.text = "已提现"
                view.setBackgroundResource(R.color.common_white)
                view.setTextColor(ResourcesUtil.getColor(R.color.common_gray_85))
                view.isEnabled = false
            }
        }
    }


    /**
     * The dialog is shown before the callback is stored, and each call replaces any earlier
     * callback.
     */
    fun showDialog(fragmentManager: FragmentManager, action: ((Float) -> Unit)) {
        super.showDialog(fragmentManager)
        amountAction = action
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
