package net.solrarel.common.ui.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The sizes AppAutoResizeText may use: from maxFontSize down to minFontSize in steps of step.
 */
data class FontSizeRange(
    val minFontSize: TextUnit,
    val maxFontSize: TextUnit,
    val step: TextUnit = 1.sp,
)

/**
 * Text that starts at the largest size of the range and shrinks by one step while it overflows,
 * until it fits or reaches the smallest size.
 */
@Composable
fun AppAutoResizeText(
    text: AnnotatedString,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle,
) {
    var fontSize by remember(text, fontSizeRange) { mutableStateOf(fontSizeRange.maxFontSize) }
    Text(
        text = text,
        modifier = modifier,
        style = textStyle.copy(fontSize = fontSize),
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { result ->
            val smaller = (fontSize.value - fontSizeRange.step.value).sp
            if (result.hasVisualOverflow && smaller.value >= fontSizeRange.minFontSize.value) {
                fontSize = smaller
            }
        },
    )
}
