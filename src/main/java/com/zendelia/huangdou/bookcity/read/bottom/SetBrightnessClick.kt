/*
 * Click handler that sets the brightnessSeek bar inside targetView to brightnessMaxValue; the bar
 * is looked up anew on every click.
 */
package com.zendelia.huangdou.bookcity.read.bottom

import android.view.View
import android.widget.SeekBar

import com.zendelia.huangdou.bookcity.R

class SetBrightnessClick(private val targetView: View, private val brightnessMaxValue: Int): (View) -> Unit {
    override fun invoke(view: View) {
        val brightnessSeek = targetView.findViewById<SeekBar>(R.id.brightnessSeek)
        brightnessSeek.progress = brightnessMaxValue
    }
}
