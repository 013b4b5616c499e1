/*
 * Binds coin change records to list rows. The title comes from remake, and createTime is shown
 * bare. A changeType of 0 shows the coin value with a minus sign in gray, and any other value
 * shows it with a plus sign in black.
 */
package com.zendelia.huangdou.wallet.adapter

import android.widget.TextView
import com.zendelia.huangdou.common.entity.CoinRecordList
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.wallet.R
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class CoinsDetailAdapter : MyBaseAdapter<CoinRecordList.CoinRecord>(R.layout.wallet_coins_detail_item) {
    override fun convert(helper: BaseViewHolder, item: CoinRecordList.CoinRecord) {
        super.convert(helper, item)

        val title: TextView = helper.getView(R.id.tvTitle)
        title.text = item.remake
        if (item.changeType == 0) {
            // The coin value is shown through its own toString with no number formatting, unlike
            // the cash adapter. The sign comes only from changeType, not from the value.
            helper.setText(R.id.tvCoinsCount, "-" + item.coin.toString())
            helper.setTextColorRes(R.id.tvCoinsCount, R.color.common_gray_99)
            val time: TextView = helper.getView(R.id.tvTime)
            time.text = item.createTime
        } else {
            helper.setText(R.id.tvCoinsCount, "+" + item.coin.toString())
            helper.setTextColorRes(R.id.tvCoinsCount, R.color.common_black_33)
            val time: TextView = helper.getView(R.id.tvTime)
            time.text = item.createTime
        }

    }
}
