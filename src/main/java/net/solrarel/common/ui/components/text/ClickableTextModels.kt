package net.solrarel.common.ui.components.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration

/**
 * One styled part of a text shown by AppClickableSpan. The part is found by its text, searched from
 * start(); when isLink() is true it carries annotation() (a url or an action key) that is handed to
 * the click callbacks.
 */
interface LinkClickable {
    fun text(): String
    fun start(): Int
    fun isLink(): Boolean
    fun annotation(): String
    fun style(): SpanStyle
}

/**
 * A span of a clickable text. With no annotation given, the span's own text is its annotation.
 */
data class LinkSpan(
    val text: String,
    val isClickable: Boolean = true,
    val descriptionTextStyle: SpanStyle,
    val annotation: String = text,
    val start: Int = 0,
) : LinkClickable {
    override fun text(): String = text
    override fun start(): Int = start
    override fun isLink(): Boolean = isClickable
    override fun annotation(): String = annotation
    override fun style(): SpanStyle = descriptionTextStyle

    companion object {
        /**
         * The look of a link inside a text: the link colour, underlined.
         */
        fun style(color: Color): SpanStyle = SpanStyle(color = color, textDecoration = TextDecoration.Underline)

        /**
         * A clickable span over text that hands url to the click callbacks.
         */
        fun create(text: String, url: String, color: Color): LinkSpan = LinkSpan(
            text = text,
            isClickable = true,
            descriptionTextStyle = style(color),
            annotation = url,
        )
    }
}

/**
 * Which span is pressed: tag is the pressed span's text, empty when none is.
 */
data class ClickablePressState(val isPressed: Boolean, val tag: String)

/**
 * The spans and the annotated text they were laid out in, read by the press and tap handlers.
 */
class ClickableSpanData(private val links: List<LinkClickable>, private val text: AnnotatedString) {
    fun links(): List<LinkClickable> = links
    fun text(): AnnotatedString = text
}

/**
 * The last text layout, with the span data it was made from; layoutResult is null before the first
 * layout.
 */
data class ClickableTextState(val layoutResult: TextLayoutResult?, val clickData: ClickableSpanData)
