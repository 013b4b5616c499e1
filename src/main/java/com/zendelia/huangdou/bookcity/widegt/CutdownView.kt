/*
 * Inflates the double-reward countdown layout into itself as the root and keeps an optional timer
 * that callers can cancel.
 */
package com.zendelia.huangdou.bookcity.widegt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zendelia.huangdou.bookcity.R
import java.util.Timer

class CutdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var countdownTimer: Timer? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.bookcity_double_reward_cutdown, this, true)
    }

    /**
     * Cancels the held timer if one is set; when the field is null the call does nothing.
     */
    fun cancelTimer() {
        countdownTimer?.cancel()
    }
}
