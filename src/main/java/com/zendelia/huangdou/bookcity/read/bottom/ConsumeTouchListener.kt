/*
 * Returns one fixed answer for every touch, so a view swallows or passes all.
 */
package com.zendelia.huangdou.bookcity.read.bottom

import android.view.MotionEvent
import android.view.View

class ConsumeTouchListener(private val consume: Boolean): View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return consume
    }
}
