/*
 * Wallet footer that inflates its layout and shows a caller-supplied status string. The view keeps
 * no state apart from that text.
 */
package com.zendelia.huangdou.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zendelia.huangdou.wallet.R

/**
 *描述：钱包底部信息
 */
class MyNewWalletFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.my_new_wallet_footer_view, this, true)
    }

    /**
     * Each call replaces the shown status text. The string is not copied or stored anywhere else
     * in this view.
     */
    fun setText(statusText:String){
        findViewById<TextView>(R.id.mStatusText).text = statusText
    }
}
