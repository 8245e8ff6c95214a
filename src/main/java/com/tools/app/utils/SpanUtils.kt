/*
 * Collects appended text in one SpannableStringBuilder. Style calls span from lastStart to the
 * end, and build turns on link clicks for the bound view when any ClickableSpan exists.
 */
package com.tools.app.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.widget.TextView

/**
 * Builds styled text piece by piece: each style call applies to the text appended last.
 */
class SpanUtils(private val textView: TextView? = null) {
    private val builder = SpannableStringBuilder()
    private var lastStart = 0

    fun append(text: CharSequence): SpanUtils {
        // With "Hi " and then "link" appended, lastStart is 3 and a style spans 3 to 7.
        lastStart = builder.length
        builder.append(text)
        return this
    }

    fun setFontSize(size: Int, isDp: Boolean): SpanUtils = setSpan(AbsoluteSizeSpan(size, isDp))

    /**
     * Appends nothing: the clickable covers the text appended last.
     */
    fun appendClickable(span: ClickableSpan): SpanUtils = setSpan(span)

    private fun setSpan(span: Any): SpanUtils {
        // Exclusive ends keep text appended later out of the span.
        builder.setSpan(span, lastStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpannableStringBuilder {
        if (builder.getSpans(0, builder.length, ClickableSpan::class.java).isNotEmpty()) {
            textView?.movementMethod = LinkMovementMethod.getInstance()
        }
        return builder
    }

    companion object {
        fun with(textView: TextView) = SpanUtils(textView)
    }
}
