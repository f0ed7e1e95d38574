/*
 * Builds styled text by nesting spans. openSpan records the current length on a stack, and append
 * adds text. closeSpan applies the most recently opened span up to the current end, and build
 * closes any spans still open.
 */
package app.common

import android.text.SpannableStringBuilder
import java.util.ArrayDeque

class SpannableBuilder {
    private val builder = SpannableStringBuilder()
    private val stack = ArrayDeque<SpanMarker>()

    fun append(string: String): SpannableBuilder {
        builder.append(string)
        return this
    }

    fun build(): CharSequence {
        while (!stack.isEmpty()) {
            closeSpan()
        }
        return builder
    }

    fun closeSpan(): SpannableBuilder {
        // Example: open at length 0, append "Hi", then close, which gives a span over 0..2;
        // closing with nothing open throws from removeLast.
        val marker = stack.removeLast()
        builder.setSpan(
            marker.span,
            marker.start,
            builder.length,
            android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    fun openSpan(span: Any): SpannableBuilder {
        stack.addLast(SpanMarker(builder.length, span))
        return this
    }

    private class SpanMarker(val start: Int, val span: Any)

}
