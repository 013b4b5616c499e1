/*
 * Click handler that sets the brightnessSeek bar inside targetView to 0; the clicked view itself
 * is ignored.
 */
package com.zendelia.huangdou.bookcity.read.bottom

import android.view.View
import android.widget.SeekBar

import com.zendelia.huangdou.bookcity.R

class ResetBrightnessClick(private val targetView: View): (View) -> Unit {
    override fun invoke(view: View) {
        val brightnessSeek = targetView.findViewById<SeekBar>(R.id.brightnessSeek)
        brightnessSeek.progress = 0
    }
}
