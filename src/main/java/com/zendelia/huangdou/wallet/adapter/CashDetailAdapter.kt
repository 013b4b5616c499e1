/*
 * Binds cash change records to list rows, with the title taken from remake. A changeType of 0 is
 * shown as outgoing: a minus sign, gray text and the use-time label. Any other changeType is shown
 * as incoming: a plus sign, blue text and the get-time label.
 */
package com.zendelia.huangdou.wallet.adapter

import android.widget.TextView
import com.zendelia.huangdou.common.entity.CashRecordList
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class CashDetailAdapter : MyBaseAdapter<CashRecordList.CashRecord>(R.layout.wallet_cash_detail_item) {
    override fun convert(helper: BaseViewHolder, item: CashRecordList.CashRecord) {
        super.convert(helper, item)
        val title: TextView = helper.getView(R.id.tvTitle)
        title.text = item.remake
        // Only 0 counts as a deduction, so an unexpected changeType value is displayed as a gain.
        if (item.changeType == 0) {
            helper.setText(R.id.tvCoinsCount, "-" + NumberFormatUtils.formatTwoDecimals(item.cash))
            helper.setTextColorRes(R.id.tvCoinsCount, R.color.common_gray_99)
            val time: TextView = helper.getView(R.id.tvTime)
            // The localized time label is prefixed to createTime as it stands, with no date
            // formatting here.
            time.text = ResourcesUtil.getString2(R.string.wallet_coins_use_time) + item.createTime
        } else {
            helper.setText(R.id.tvCoinsCount, "+" + NumberFormatUtils.formatTwoDecimals(item.cash))
            helper.setTextColorRes(R.id.tvCoinsCount, R.color.common_blue_00)
            val time: TextView = helper.getView(R.id.tvTime)
            time.text = ResourcesUtil.getString2(R.string.wallet_coins_get_time) + item.createTime
        }
    }
}
