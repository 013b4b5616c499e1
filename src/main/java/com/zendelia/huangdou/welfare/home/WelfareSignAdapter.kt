/*
 * Binds each AwardEntity to one day cell of a sign-in list. Each cell shows the award count and is
 * styled as signed or unsigned. Certain positions also show an extra marker.
 */
package com.zendelia.huangdou.welfare.home

import android.view.View
import android.widget.TextView
import com.zendelia.huangdou.common.entity.AwardEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.huangdou.welfare.R
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class WelfareSignAdapter : MyBaseAdapter<AwardEntity>(R.layout.welfare_home_item_sign_recyclerview) {

    override fun convert(helper: BaseViewHolder, item: AwardEntity) {

        // Runs the base adapter's binding first, before this cell's own fields are set.
        super.convert(helper, item)

        helper.setText(R.id.tvCoinsNumber, item.award.toString())

        // Both branches set the same text, colours, background and icon, so a reused holder never
        // keeps the other state's styling.
        if (item.sign) {
            helper.setText(R.id.tvStatus, "已签")
            helper.setTextColorRes(R.id.tvStatus, R.color.common_yellow_F7)
            helper.setTextColorRes(R.id.tvCoinsNumber, R.color.common_white)
            (helper.getView<TextView>(R.id.tvCoinsNumber)).background = ResourcesUtil.getDrawable(R.drawable.welfare_rect_yellow_radius_4_ffbe)
            (helper.getView<TextView>(R.id.tvCoinsNumber)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.welfare_has_sign_icon)
        } else {
            // The day label comes from the zero-based adapter position: position 0 reads as day 1
            // and position 6 as day 7.
            helper.setText(R.id.tvStatus, "${helper.adapterPosition + 1}天")
            helper.setTextColorRes(R.id.tvStatus, R.color.common_gray_C2)
            helper.setTextColorRes(R.id.tvCoinsNumber, R.color.common_gray_99)
            (helper.getView<TextView>(R.id.tvCoinsNumber)).background = ResourcesUtil.getDrawable(R.drawable.welfare_rect_gray_radius_4_f5)
            (helper.getView<TextView>(R.id.tvCoinsNumber)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.welfare_no_sign_icon)
        }

        (helper.getView<TextView>(R.id.tvDouble)).visibility = when (helper.adapterPosition) {
            // tvDouble shows only at positions 1, 4 and 6 (days 2, 5 and 7). INVISIBLE rather than
            // GONE keeps its space in the layout.
            1,4,6-> View.VISIBLE
            else-> View.INVISIBLE
        }

    }
}
