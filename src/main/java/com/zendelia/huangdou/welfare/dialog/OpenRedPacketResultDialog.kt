/*
 * Shows the result of opening a red packet: a success line with the amount won, a rotating
 * sunshine icon, and a grid of packet cells that places the won amount among fixed amounts. The
 * constructor's index and value are merged into the amounts list when the view is built. The cell
 * at that index is drawn opened and red, and the rest are drawn closed. Building the view also
 * reports a visit event, and the close icon dismisses the dialog.
 */
package com.zendelia.huangdou.welfare.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.huangdou.welfare.R
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick

/**
 * index is the grid position of the won packet and must lie in 0..3, because it is inserted into
 * the three-entry amounts list; value must parse as a float.
 */
class OpenRedPacketResultDialog(
    private val index: Int = 0,
    private val value: String = "0"
) : BaseViewFragment() {

    override fun getLayoutId(): Int = R.layout.welfare_open_red_packet_result_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        requireView().findViewById<TextView>(R.id.valueText).text = "成功领取${value}元"
        val animation = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.welfare_rotate_anim)
        requireView().findViewById<ImageView>(R.id.sunshineIcon).animation = animation
        refreshPacketLayout()
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_OPEN_RED_PACKET_SUCCESS_DIALOG,
                ButtonBehavior.VISIT
            )
        )
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<ImageView>(R.id.closeIcon).onClick {
            dismissSafely()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These fixed amounts fill the cells that were not won; the won value is inserted among them
     * at index.
     */
    private val amounts = mutableListOf(
        0.01f, 5f, 15f
    )

    /**
     * Builds one cell per amount after inserting the won value. For example, index 1 and value "3"
     * give 0.01, 3.0, 5.0, 15.0, which makes four cells with the second one opened. The grid is
     * cleared first so it holds only these cells.
     */
    private fun refreshPacketLayout() {
        amounts.add(index,value.toFloat())
        requireView().findViewById<GridLayout>(R.id.redPacketLayout).removeAllViews()
        val margin = DimensionUtils.dpToPx(7)
        val params = ViewGroup.MarginLayoutParams(
            DimensionUtils.dpToPx(118), DimensionUtils.dpToPx(142)
        ).apply {
            setMargins(margin, margin, margin, margin)
        }
        amounts.forEachIndexed { i, f ->
            val layout =
                View.inflate(getSafeActivity(), R.layout.welfare_item_red_packet_layout, null)
            val text = "$f 元"
            val start = 1
            val size = DimensionUtils.dpToPx(25)
            // end stops before the trailing space and unit. For "0.01 元" (length 6) it is 4, so
            // the span bounds passed on are 1 and 4.
            val end = text.length - 2
            SpannableStringUtil.setSizeSpan(
                layout.findViewById<TextView>(R.id.cashValueText), text, start, size, 0, end
            )
            if (index==i) {
                layout.findViewById<TextView>(R.id.statusText).text = "已领取"
                layout.findViewById<TextView>(R.id.cashValueText).setTextColor(Color.parseColor("#FF1812"))
                layout.setBackgroundResource(R.drawable.welfare_red_packet_open_icon)
            } else {
                layout.findViewById<TextView>(R.id.statusText).text = "未抽中"
                layout.setBackgroundResource(R.drawable.welfare_red_packet_close_icon)
            }
            // Each cell gets its own GridLayout params copied from the shared 118×142 dp size with
            // 7 dp margins.
            requireView().findViewById<GridLayout>(R.id.redPacketLayout)
                .addView(layout, GridLayout.LayoutParams(params))
        }
    }
}
