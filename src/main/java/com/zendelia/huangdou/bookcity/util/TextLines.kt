package com.zendelia.huangdou.bookcity.util

import android.text.StaticLayout
import android.widget.TextView

/**
 * Line counts of text laid out with a TextView's paint.
 */
object TextLines {

    /**
     * The number of lines [text] takes at [widthPx] with the text view's paint and line spacing.
     */
    fun countLines(text: String, textView: TextView, widthPx: Int): Int =
        StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, widthPx.coerceAtLeast(1))
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .build().lineCount
}
