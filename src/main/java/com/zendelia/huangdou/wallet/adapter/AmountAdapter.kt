/*
 * Binds each withdrawal option to a list item. The selected flag picks the background, and the
 * amount is shown two-decimal formatted with a yuan suffix. The constructor's mode then chooses
 * how the badge (amountType), the description (amountDes) and the tip (amountTip) are filled. With
 * a mode other than 0 or 1, only the background and the amount are written.
 */
package com.zendelia.huangdou.wallet.adapter

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.withdraw2.WithdrawOption
import com.zendelia.lib.core.common.util.NumberFormatUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

/**
 * The mode is fixed for the adapter's life. It selects the branch in convert, where 0 and 1 each
 * lay out the badge, description and tip their own way.
 */
class AmountAdapter(private var mode: Int) : MyBaseAdapter<WithdrawOption>(R.layout.wallet_amount_item_view) {

    override fun convert(helper: BaseViewHolder, item: WithdrawOption) {
        super.convert(helper, item)

        val rrlItem: RelativeLayout = helper.getView(R.id.itemMain)
        val tvAmount: TextView = helper.getView(R.id.amount)
        val tvDes: TextView = helper.getView(R.id.amountDes)
        val tvType: TextView = helper.getView(R.id.amountType)
        val tvTip: TextView = helper.getView(R.id.amountTip)
        // Both branches set a background because holders are reused, so an item that is not
        // selected must clear the highlighted one.
        if (item.selected) {
            rrlItem.setBackgroundResource(R.drawable.wallet_amount_bg_2)
        } else {
            rrlItem.setBackgroundResource(R.drawable.wallet_amount_bg_1)
        }
        tvAmount.text = NumberFormatUtils.formatTwoDecimals(item.amount) + "元"
        when (mode) {
            // The checks are ordered. newerVip wins over isWithdraw, which wins over
            // isCanWithdraw, and an item with none of these falls to the locked state.
            0 -> {
                if (item.newerVip) {
                    tvType.text = "新人福利"
                    tvType.setTextColor(ResourcesUtil.getColor(R.color.common_white))
                    tvType.setBackgroundResource(R.drawable.wallet_amount_type_4)
                    tvDes.visibility = View.GONE
                } else if (item.isWithdraw) {
                    tvType.text = "已领取"
                    tvType.setTextColor(ResourcesUtil.getColor(R.color.common_red_F5804B))
                    tvType.setBackgroundResource(R.drawable.wallet_amount_type_2)
                    tvDes.visibility = View.VISIBLE
                    tvDes.text = "下一轮阅读解锁"
                } else if (item.isCanWithdraw) {
                    tvType.text = "可提现"
                    tvType.setTextColor(ResourcesUtil.getColor(R.color.common_white))
                    tvType.setBackgroundResource(R.drawable.wallet_amount_type_3)
                    tvDes.visibility = View.VISIBLE
                    // The remark is appended as progress text; for example, a remark of "40%"
                    // shows as the progress label followed by 40%.
                    tvDes.text = "提现进度" + item.remark
                    // A remark of exactly "100%" replaces the formatted amount with the
                    // remaining-amount label.
                    if (TextUtils.equals(item.remark, "100%")) {
                        tvAmount.text = "剩余金额"
                    }
                } else {
                    tvType.text = "待解锁"
                    tvType.setTextColor(ResourcesUtil.getColor(R.color.common_white))
                    tvType.setBackgroundResource(R.drawable.wallet_amount_type_1)
                    tvDes.visibility = View.VISIBLE
                    tvDes.text = "提现进度" + item.remark
                    if (TextUtils.equals(item.remark, "100%")) {
                        // At 100% progress, a locked item's badge switches to the random label,
                        // and its amount text is replaced as well.
                        tvType.text = "随机"
                        tvAmount.text = "剩余金额"
                    }
                }
                tvTip.visibility = View.GONE
            }
            1 -> {
                // Only an amount of exactly 1.0 gets the remaining-once badge and the tip. Both
                // branches set visibility explicitly so that a reused holder does not keep them.
                if (item.amount == 1.0f) {
                    tvType.visibility = View.VISIBLE
                    tvType.text = "剩余1次"
                    tvType.setTextColor(ResourcesUtil.getColor(R.color.common_white))
                    tvType.setBackgroundResource(R.drawable.wallet_amount_type_4)
                    tvTip.visibility = View.VISIBLE
                } else {
                    tvType.visibility = View.GONE
                    tvTip.visibility = View.GONE
                }
                tvDes.visibility = View.VISIBLE
                // The remark is read as a coin count, so a remark of "500" shows as 需500金币.
                tvDes.text = "需" + item.remark + "金币"
            }
        }
    }
}
