/*
 * Binds one withdrawal record to a list row. The row shows the amount to two decimals with a
 * currency suffix, the creation time through DateUtils, and a label picked from the numeric
 * status. Status 4 marks a failed payout, which gets red text, a trailing arrow and a tap action;
 * every other status gets gray text and no icon.
 */
package com.zendelia.huangdou.wallet.withdraw

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.withdraw2.WithdrawRecordList
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder
import unnamed.TipsDialog

class WithdrawDetailAdapter : MyBaseAdapter<WithdrawRecordList.WithdrawRecord>(R.layout.wallet_withdraw_details_item) {
    override fun convert(helper: BaseViewHolder, item: WithdrawRecordList.WithdrawRecord) {
        super.convert(helper, item)
        helper.getView<TextView>(R.id.tvAmount).text = "${NumberFormatUtils.formatTwoDecimals(item.amount)}元"
        helper.getView<TextView>(R.id.tvDate).text = DateUtils.format(item.createTime, DateUtils.dateTimePattern)
        // Codes 1 to 4 have fixed labels; any other code, such as 0, leaves the label empty.
        helper.getView<TextView>(R.id.tvState).text = when (item.status) {
            1 -> "待审核"
            2 -> "待打款"
            3 -> "已打款"
            4 -> "打款失败"
            else -> ""
        }
        // Both branches set the color and the icon because rows are recycled; without the else, a
        // row reused from a failed record would stay red with the arrow.
        if (item.status == 4) {
            helper.getView<TextView>(R.id.tvState).setTextColor(ResourcesUtil.getColor(R.color.common_red_FF48))
            helper.getView<TextView>(R.id.tvState).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wallet_red_next, 0);
        } else {
            helper.getView<TextView>(R.id.tvState).setTextColor(ResourcesUtil.getColor(R.color.common_gray_66))
            helper.getView<TextView>(R.id.tvState).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // A failed withdrawal shows its failure reason when tapped
        helper.getView<TextView>(R.id.root).onClick {
            if (item.status == 4) {
                (helper.itemView.context as AppCompatActivity).let {
                    TipsDialog().showTips(it.supportFragmentManager, "打款失败", item.remark)
                }
            }
        }
    }
}
