/*
 * A wallet header view inflates its layout into itself and draws rounded backgrounds on the
 * withdraw button and the tip text. A tap on withdraw first logs a click event, then opens the
 * withdraw route. setData writes the cash figures from a WalletAsset and shows the title only when
 * the total added cash is positive.
 */
package com.zendelia.huangdou.wallet.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.yanyusong.y_divideritemdecoration.Dp2Px
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.BalanceParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.WalletAsset
import com.zendelia.huangdou.wallet.R
import com.zendelia.huangdou.wallet.route.WalletRouter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.setBorderedBackground
import com.zendelia.lib.core.common.util.setRoundedSolidBackground
import com.zendelia.lib.core.common.util2.onClick

class CashDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // With attachToRoot set to true, the inflated children become children of this
        // FrameLayout, which lets the plain findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.wallet_cash_detail_header_view,this,true)
        // The radius is converted from dp to pixels; for example, at density 3, 6dp gives 18, then
        // 18f.
        val radius = Dp2Px.convert(context,6f).toFloat()
        findViewById<TextView>(R.id.btnWithdraw).setBorderedBackground(fillColor = Color.TRANSPARENT, borderColor = Color.WHITE,
            borderWidth = Dp2Px.convert(context,1f), radius = Dp2Px.convert(context,17f).toFloat())

        // Of the eight corner-radius values, the first four are zero and the last four use the 6dp
        // radius computed above.
        findViewById<TextView>(R.id.tipText).setRoundedSolidBackground(fillColor = ResourcesUtil.getColor(R.color.common_white_1a),
            cornersRadii = floatArrayOf(0f,0f,0f,0f,radius,radius,radius,radius))
        // This must run after inflation, because bindListener looks up btnWithdraw.
        bindListener(context)
    }

    private fun bindListener(context: Context){
        //提现
        findViewById<TextView>(R.id.btnWithdraw).onClick {
            // The event is queued before navigating. Its BalanceParam tags the click with the cash
            // balance type.
            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_MY_WALLET_WITHDRAW, ButtonBehavior.CLICK).apply { setParam(BalanceParam("现金")) })
            WalletRouter.applyWithdrawDetailRoute().navigate(context)
        }
    }


    fun setData(data: WalletAsset) {
       findViewById<TextView>(R.id.cashValueText).text = data.cash.toString()
       findViewById<TextView>(R.id.tvTotalAddCash).text = data.totalAddCash.toString()
       // When totalAddCash is zero or negative, the title is hidden.
       setTitleVisible(data.totalAddCash > 0)
    }

    private fun setTitleVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the title's space, so the header layout does not shift
        // when the title is toggled.
        findViewById<TextView>(R.id.tvTitle1).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
