/*
 * Appends text and sizes only the new range with an AbsoluteSizeSpan, truncating sizePx (14.7f
 * gives 14 px), then returns the builder for chaining.
 */
package com.zendelia.lib.core.common.util2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan

fun SpannableStringBuilder.appendText(
    text: String,
    sizePx: Float
): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(AbsoluteSizeSpan(sizePx.toInt()), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
