/*
 * Binds withdrawal history rows. The status code picks a label, and the account info in
 * parentheses follows it. The request time and two-decimal amount always show. A second time line
 * is hidden for pending states, shows the transfer time in gray for status 3, and shows the
 * failure remark in red for status 4.
 */
package com.zendelia.huangdou.wallet.adapter

import android.view.View
import android.widget.TextView
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.withdraw2.NewWalletWithdrawRecord
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class WithDrawHisAdapter : MyBaseAdapter<NewWalletWithdrawRecord>(R.layout.withdraw_his_item_view) {

    override fun convert(helper: BaseViewHolder, item: NewWalletWithdrawRecord) {
        super.convert(helper, item)

        val tvStatusDesc: TextView = helper.getView(R.id.tvStatusName)
        val startTime: TextView = helper.getView(R.id.startTime)
        val endTimeDes: TextView = helper.getView(R.id.endTimeDes)
        val amount: TextView = helper.getView(R.id.amount)

        val line: View = helper.getView(R.id.line)
        if (helper.adapterPosition == data.size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }

        // An unknown status gives an empty label, so the row reads only two spaces and the
        // parenthesized account. For example, status 3 with account X gives 已到账  (X).
        val statusDesc: String = when (item.status) {
            1 -> "待审核"
            2 -> "待打款"
            3 -> "已到账"
            4 -> "提现失败"
            else -> ""
        } + "  (${item.accountInfo})"

        tvStatusDesc.text = statusDesc
        startTime.text = "申请时间：${item.createTime}"
        amount.text = NumberFormatUtils.formatTwoDecimals(item.amount) + "元"

        when (item.status) {
            // INVISIBLE rather than GONE keeps the line's space, so row height stays the same
            // whether or not the second time shows.
            1, 2 -> {
                endTimeDes.visibility = View.INVISIBLE
            }
            3 -> {
                endTimeDes.visibility = View.VISIBLE
                // The color is set in each visible branch because reused holders may still carry
                // the other state's color.
                endTimeDes.setTextColor(ResourcesUtil.getColor(R.color.common_gray_99))
                endTimeDes.text = "到账时间：${item.transferTime}"
            }
            4 -> {
                endTimeDes.visibility = View.VISIBLE
                endTimeDes.setTextColor(ResourcesUtil.getColor(R.color.common_red_F35A5A))
                endTimeDes.text = "失败原因：${item.remark}"
            }
            else -> {
                endTimeDes.visibility = View.INVISIBLE
            }
        }

    }
}
