/*
 * Renders a string with styled sub-ranges and reports presses and taps on its links as
 * (annotation, linked text) pairs. The list version builds an AnnotatedString from LinkClickable
 * spans and passes it, with two offset-based handlers, to the private AppClickableText.
 * AppClickableText keeps the latest TextLayoutResult in state and turns each pointer position into
 * a character offset for those handlers. A shared press state is set on press and cleared on tap,
 * and it dims the pressed link. The Map and renamed-parameter versions convert their arguments and
 * call the list version.
 */
package net.solrarel.common.ui.components.text

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import net.solrarel.common.ui.theme.AppTheme

@Composable
fun AppClickableSpan(
    modifier: Modifier = Modifier,
    text: String,
    spans: List<LinkClickable>,
    style: TextStyle,
    onClick: ((String, String) -> Unit)? = null,
    onPress: ((String, String) -> Unit)? = null,
) {
    // Holds whether a link is pressed and that link's tag, which is its text. It starts unpressed
    // with an empty tag. It is read while the string is built, so changing it rebuilds the string.
    val pressedState = remember { mutableStateOf(AddBankAccountPayload(false, "")) }
    val annotatedText = with(AnnotatedString.Builder()) {
        append(text)
        spans.forEach {
            // Each span is found by searching for its text from its start(), so a repeated word
            // can be targeted: in "pay or pay", text "pay" with start 1 gives from 7 and to 10.
            val from = text.indexOf(
                string = it.text(),
                startIndex = it.start(),
            )
            val to = from + it.text().length

            if (it.isLink()) {
                // Only links get an annotation. Its tag is the span's text and its item is
                // annotation(), and the handlers below pass these back as (item, tag).
                addStringAnnotation(it.text(), it.annotation(), from, to)
            }

            // The pressed span is drawn at half opacity.
            val annotationAlpha = if (pressedState.value.isPressed && (it.text() == pressedState.value.tag)) {
                .5f
            } else {
                1f
            }

            // Non-link spans are styled too. Every span keeps its own style except for its color's
            // alpha, which is 0.5 or 1. The match is by text, so every span equal to the pressed
            // tag is dimmed.
            addStyle(
                it.style().copy(color = it.style().color.copy(alpha = annotationAlpha)),
                from,
                to,
            )
        }

        toAnnotatedString()
    }

    // Given an offset, this checks each link's tag for an annotation covering that offset. On a
    // hit it marks that tag pressed, then forwards (annotation, linked text) to onPress. The press
    // state is set even when onPress is null.
    val pressIndicator = remember<(Int, SelectTradingPairEvent) -> Unit>(pressedState, onPress) {
        { offset, span ->
            span
                .links()
                .forEach {
                    span
                        .text()
                        .getStringAnnotations(it.text(), offset, offset).firstOrNull()?.let { annotation ->
                            pressedState.updatePressState(AddBankAccountPayload(true, annotation.tag))
                            onPress?.invoke(annotation.item, annotation.tag)
                        }
                }
        }
    }

    val onClickIndicator = remember<(Int, SelectTradingPairEvent) -> Unit>(pressedState, onClick) {
        { offset, span ->
            span
                .links()
                .forEach {
                    span
                        .text()
                        .getStringAnnotations(it.text(), offset, offset).firstOrNull()?.let { annotation ->
                            pressedState.updatePressState(AddBankAccountPayload(false, ""))
                            onClick?.invoke(annotation.item, annotation.tag)
                        }
                }
        }
    }

    AppClickableText(
        text = annotatedText,
        style = style,
        modifier = modifier,
        spans = spans,
        onClick = onClickIndicator,
        onPress = pressIndicator,
    )
}

@Composable
private fun AppClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    spans: List<LinkClickable>,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onPress: ((Int, SelectTradingPairEvent) -> Unit)? = null,
    onClick: ((Int, SelectTradingPairEvent) -> Unit)? = null,
) {
    // Holds the latest layout, which is null until BasicText first lays out, so presses before
    // then are ignored. It also holds the spans and text that belong to that layout.
    val pressedState = remember { mutableStateOf(ClickableTextState(null, SelectTradingPairEvent(spans, text))) }
    val currentOnPress = rememberUpdatedState(onPress)
    val currentOnClick = rememberUpdatedState(onClick)
    // The Unit key keeps this gesture block running across recompositions, so the layout, span
    // data and callbacks are read from their states at each event rather than captured once.
    val pressIndicator = Modifier.pointerInput(Unit) {
        detectTapGestures(
            onPress = { position ->
                pressedState.value.layoutResult?.let { layoutResult ->
                    currentOnPress.value?.invoke(layoutResult.getOffsetForPosition(position), pressedState.value.clickData)
                }
            },
            onTap = { position ->
                pressedState.value.layoutResult?.let { layoutResult ->
                    currentOnClick.value?.invoke(layoutResult.getOffsetForPosition(position), pressedState.value.clickData)
                }
            },
        )
    }
    val finalModifier = modifier.then(pressIndicator)

    val internalOnTextLayout = remember<(TextLayoutResult) -> Unit>(pressedState, spans, text, onTextLayout) {
        {
            // Each layout replaces the whole state, so gestures map positions against the newest
            // layout and its matching span data.
            pressedState.value = ClickableTextState(it, SelectTradingPairEvent(spans, text))
            onTextLayout(it)
        }
    }

    BasicText(
        text = text,
        modifier = finalModifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = internalOnTextLayout,
    )
}

/**
 * The property reads and writes the whole press payload through the state's value, so each
 * assignment notifies every reader of the state.
 */
private var MutableState<AddBankAccountPayload>.isPressed: AddBankAccountPayload
    get() = this.value
    set(value) {
        this.value = value
    }

private fun MutableState<AddBankAccountPayload>.updatePressState(pressState: AddBankAccountPayload) {
    isPressed = pressState
}

private typealias AddBankAccountPayload = ClickablePressState

private typealias SelectTradingPairEvent = ClickableSpanData

/**
 * Spans given as a map from each linked part of text to its annotation; every part is drawn as a
 * link and a tap hands (annotation, linked text) to onClick.
 */
@Composable
fun AppClickableSpan(
    modifier: Modifier = Modifier,
    text: String,
    spans: Map<String, String>,
    style: TextStyle,
    onClick: ((String, String) -> Unit)? = null,
) {
    val linkColor = AppTheme.colors.content.text.accent.link.primary
    val entries = spans.toMap()
    // This is keyed on the map's contents and the color. Map equality is structural, so a new map
    // with the same entries reuses the built spans.
    val linkSpans = remember(entries, linkColor) {
        entries.map { (linkText, annotation) ->
            LinkSpan(
                text = linkText,
                isClickable = true,
                descriptionTextStyle = LinkSpan.style(linkColor),
                annotation = annotation,
            )
        }
    }

    // Only onClick is forwarded. Presses still dim the link here but report nothing.
    AppClickableSpan(
        modifier = modifier,
        text = text,
        spans = linkSpans,
        style = style,
        onClick = onClick,
    )
}

/**
 * The same component under the parameter names some screens use: clickableSpans, textStyle and
 * onSpanClicked.
 */
@Composable
fun AppClickableSpan(
    modifier: Modifier = Modifier,
    text: String,
    clickableSpans: List<LinkClickable>,
    textStyle: TextStyle,
    onSpanClicked: ((String, String) -> Unit)? = null,
) {
    // The call uses the list version's parameter names, so it resolves to that version rather than
    // to this one.
    AppClickableSpan(
        modifier = modifier,
        text = text,
        spans = clickableSpans,
        style = textStyle,
        onClick = onSpanClicked,
    )
}
