/*
 * Header for the coin detail screen that styles its widgets once, handles the withdraw button and
 * shows the wallet's coin figures. The constructor inflates the layout, gives the withdraw button
 * a bordered background and the tip text a filled background, then binds the click handler. That
 * handler reports the click with a coin balance parameter before routing to the withdraw detail
 * page. Callers push a WalletAsset through setData whenever the figures change. The header holds
 * no state of its own.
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
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick

class CoinsDetailHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.wallet_coins_detail_header_view, this, true)
        // Converts 6 dp to pixels once so the same radius is used for every rounded corner of the
        // tip background.
        val corner = Dp2Px.convert(context, 6f).toFloat()

        DrawableUtils.setBorderedBackground(
            findViewById<TextView>(R.id.btnWithdraw),
            0,
            Color.WHITE,
            Dp2Px.convert(context, 1f),
            Dp2Px.convert(context, 17f)
        )

        // round only the bottom corners
        DrawableUtils.setRoundedSolidBackground(
            findViewById<TextView>(R.id.tipText),
            ResourcesUtil.getColor(R.color.common_white_1a), floatArrayOf(
                0f, 0f, 0f, 0f,
                corner, corner, corner, corner
            )
        )

        // Runs after inflation because the handler looks up btnWithdraw, which exists only once
        // the layout is attached.
        bindListener(context)
    }

    private fun setTitleVisible(visible: Boolean){
        // INVISIBLE rather than GONE keeps the title's space, so the views around it do not shift
        // when it toggles.
        findViewById<TextView>(R.id.tvTitle).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun bindListener(context: Context) {
        findViewById<TextView>(R.id.btnWithdraw).onClick {
            // The click is tagged with a BalanceParam so the report can tell this withdraw entry
            // apart by balance type.
            EventReporter.getInstance()
                    .addEvents(
                            ButtonClickEvent(
                                    ButtonCodeForm.BUTTON_MY_WALLET_WITHDRAW,
                                    ButtonBehavior.CLICK
                            ).apply { setParam(BalanceParam("金币")) }
                    )
            WalletRouter.applyWithdrawDetailRoute().navigate(context)
        }
    }

    /**
     * Writes the three counts as plain numbers with no formatting and shows the title only for a
     * positive total. For example, totalAddSendCoin 0 hides it and 5 shows it.
     */
    fun setData(entity: WalletAsset) {
        findViewById<TextView>(R.id.tvCoinsCount).text = entity.coin.toString()
        findViewById<TextView>(R.id.tvAddSendCoin).text = entity.totalAddSendCoin.toString()
        findViewById<TextView>(R.id.tvTodayCoins).text = entity.todayAddSendCoin.toString()
        setTitleVisible(entity.totalAddSendCoin > 0)
    }
}
