/*
 * Binds one WithdrawOption into a withdraw amount cell: the amount text is styled through a
 * spannable builder, the selected flag picks red or gray styling, and newerVip or isActivity
 * decides the badge. Each bind of an activity item also reports a visit event.
 */
package com.zendelia.huangdou.wallet.withdraw

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.withdraw2.WithdrawOption
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

/**
 * @Description 提现adapter
 */
class WithdrawCashAdapter : MyBaseAdapter<WithdrawOption>(R.layout.wallet_withdraw_cash_adapter) {
    override fun convert(helper: BaseViewHolder, item: WithdrawOption) {
        super.convert(helper, item)
        //金额设置
        val amountStr = "${item.amount}元"
        val builder = SpannableStringUtil.Builder()
        //金额设置
        builder.appendRange(amountStr, 0, amountStr.length - 1)
        builder.setSize(1, DimensionUtils.spToPx(15))
        builder.setSize(3, 1)
        builder.applyTo(helper.getView<TextView>(R.id.tvAmount))
        // Both branches set background and text colour, because a recycled row otherwise keeps the
        // previous item's styling.
        if (item.selected) {
            helper.getView<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.wallet_rect_red_ff5_radius_5)
            helper.getView<TextView>(R.id.tvAmount)
                .setTextColor(ResourcesUtil.getColor(R.color.common_red_FF5))
        } else {
            helper.getView<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.wallet_rect_gray_b3_radius_5)
            helper.getView<TextView>(R.id.tvAmount)
                .setTextColor(ResourcesUtil.getColor(R.color.common_black_33))
        }
        // newerVip takes priority over isActivity: the badge reads 新人 and tipText stays hidden
        // whatever isActivity holds.
        if (item.newerVip) {
            helper.setText(R.id.tvBelongNewUser, "新人")
            helper.getView<TextView>(R.id.tvBelongNewUser).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tipText).visibility = View.GONE
        } else {
            // Any non-zero isActivity counts as an activity item and shows both the 活动 badge and
            // tipText.
            if (item.isActivity != 0) {
                helper.setText(R.id.tvBelongNewUser, "活动")
                helper.getView<TextView>(R.id.tvBelongNewUser).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tipText).visibility = View.VISIBLE
                // Because this sits in convert, the visit event fires each time an activity item
                // is bound, including rebinds after scrolling or a data refresh.
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_SHOW_WITHDRAW_VALUE,
                        ButtonBehavior.VISIT
                    )
                )
            } else {
                // Plain items hide both views so a recycled row does not keep an earlier badge.
                helper.getView<TextView>(R.id.tvBelongNewUser).visibility = View.GONE
                helper.getView<TextView>(R.id.tipText).visibility = View.GONE
            }
        }
    }

}
