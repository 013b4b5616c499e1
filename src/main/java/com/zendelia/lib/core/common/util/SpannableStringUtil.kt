/*
 * One-shot helpers build a Builder from the whole text, style one part by an explicit start and
 * length, and set the result on a TextView; the Builder can also be used directly to style several
 * parts. It keeps a SpannableStringBuilder and a current part, from start to end, which each
 * append moves. Styling turns a type and value pair into a span through span, and clicks use a
 * ClickableSpan.
 */
package com.zendelia.lib.core.common.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/**
 * Styles a part of a text. A style is a type and a value: 1 a text size in px, 2 a colour, 3 a
 * [Typeface] style (e.g. [Typeface.BOLD]). A part is a start index and a length. Callers reach the same
 * two operations under several names, listed beside each.
 */
object SpannableStringUtil {

    /**
     * An unknown type gives null, which the setters take as no span; for example, type 2 with
     * 0xFFFF0000 gives a red ForegroundColorSpan.
     */
    private fun span(type: Int, value: Int): Any? = when (type) {
        1 -> AbsoluteSizeSpan(value)
        2 -> ForegroundColorSpan(value)
        3 -> StyleSpan(value)
        else -> null
    }

    /**
     * Sets text on the view with the part from start, of that length, in the style type/value.
     * Also called setSizeSpan, setTextSizeSpan, setSpan, applySpan, applyColorSpan and fileName.
     */
    fun setColorSpan(textView: TextView, text: CharSequence, type: Int, value: Int, start: Int, length: Int) {
        // start and length index into the text as a whole; a range outside it makes
        // SpannableStringBuilder.setSpan throw IndexOutOfBoundsException.
        Builder().apply { append(text); setColorSpan(type, value, start, length) }.into(textView)
    }

    fun setSizeSpan(textView: TextView, text: CharSequence, type: Int, value: Int, start: Int, length: Int) =
        setColorSpan(textView, text, type, value, start, length)

    fun setTextSizeSpan(textView: TextView, text: CharSequence, type: Int, value: Int, start: Int, length: Int) =
        setColorSpan(textView, text, type, value, start, length)

    fun setSpan(textView: TextView, text: CharSequence, type: Int, value: Int, start: Int, length: Int) =
        setColorSpan(textView, text, type, value, start, length)

    fun applySpan(textView: TextView, text: CharSequence, type: Int, value: Int, start: Int, length: Int) =
        setColorSpan(textView, text, type, value, start, length)

    fun applyColorSpan(textView: TextView, text: CharSequence, type: Int, value: Int, start: Int, length: Int) =
        setColorSpan(textView, text, type, value, start, length)

    fun fileName(textView: TextView, text: CharSequence, type: Int, value: Int, start: Int, length: Int) =
        setColorSpan(textView, text, type, value, start, length)

    /**
     * Builds a text part by part. append with a range makes that range the current part, which the
     * two-argument setters style; the four-argument setters style the part they name.
     */
    class Builder {
        private val text = SpannableStringBuilder()
        private var start = 0
        private var end = 0

        fun append(part: CharSequence): Builder {
            // The whole appended text becomes the current part; for example, with "ab" held,
            // appending "cd" sets start 2 and end 4.
            start = text.length
            text.append(part)
            end = text.length
            return this
        }

        /** Appends part and makes its range from rangeStart, of that length, the current part. */
        fun append(part: CharSequence, rangeStart: Int, length: Int): Builder {
            val offset = text.length
            text.append(part)
            // rangeStart is relative to part: with "ab" held, append("cdef", 1, 2) sets start 3
            // and end 5, which is the "de".
            start = offset + rangeStart
            end = start + length
            return this
        }

        // Same as the three-argument append: it only sets the current part and adds no style.
        fun appendRange(part: CharSequence, rangeStart: Int, length: Int) = append(part, rangeStart, length)

        fun addSpan(part: CharSequence, rangeStart: Int, length: Int) = append(part, rangeStart, length)

        /** Styles the current part. Also called setSize and setAttr. */
        fun setSpan(type: Int, value: Int): Builder = setColorSpan(type, value, start, end - start)

        fun setSize(type: Int, value: Int) = setSpan(type, value)

        fun setAttr(type: Int, value: Int) = setSpan(type, value)

        /** Styles the part from partStart, of that length. Also called setColor. */
        fun setColorSpan(type: Int, value: Int, partStart: Int, length: Int): Builder {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the style;
            // an unknown type leaves the text as it was and still returns the Builder.
            span(type, value)?.let { text.setSpan(it, partStart, partStart + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            return this
        }

        fun setColor(type: Int, value: Int, partStart: Int, length: Int) = setColorSpan(type, value, partStart, length)

        /** Makes the part clickable, keeping its colour; the view needs a LinkMovementMethod. */
        fun setClickSpan(partStart: Int, length: Int, onClick: () -> Unit): Builder {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()

                // super is not called, so ClickableSpan's default link colour is never applied and
                // the text keeps its own colour; only the underline is switched off.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, partStart, partStart + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        // Returns the Builder's own buffer, not a copy, so later calls on the Builder change what
        // was returned.
        fun create(): SpannableStringBuilder = text

        /** Sets the text on the view. Also called applyTo. */
        fun into(textView: TextView) {
            textView.text = text
        }

        fun applyTo(textView: TextView) = into(textView)
    }
}
