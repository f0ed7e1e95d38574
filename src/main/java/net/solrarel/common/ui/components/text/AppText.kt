/*
 * Two AppText overloads, for String and AnnotatedString, pass every argument straight to Material3
 * Text, with overflow defaulting to Clip and no line limit. The other functions build on them:
 * SingleLineText sets one-line ellipsis defaults, and AppTextClickable adds a clickable after the
 * caller's modifier.
 */
package net.solrarel.common.ui.components.text

import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * The app's text: Material3 Text with the app's text style passed in.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // color and fontSize default to Unspecified, so Text takes them from style; explicit values
    // override style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}

/**
 * The AnnotatedString overload keeps the text's span styles, which apply on top of style.
 */
@Composable
fun AppText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}

/**
 * AppText held to one line by its callers (maxLines = 1, ellipsized).
 */
@Composable
fun SingleLineText(
    text: String,
    color: Color,
    style: TextStyle,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // No modifier is passed, so SingleLineText always uses the default Modifier.
    AppText(text = text, color = color, style = style, maxLines = maxLines, overflow = overflow)
}

/**
 * AppText that calls onClick when tapped.
 */
@Composable
fun AppTextClickable(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    onClick: () -> Unit,
) {
    // clickable comes after the caller's modifier, so padding set there lies outside the tap area.
    AppText(text = text, modifier = modifier.clickable(onClick = onClick), style = style, textAlign = textAlign)
}

@Composable
fun AppTextClickable(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    onClick: () -> Unit,
) {
    // The whole text is one tap target; single spans are not told apart.
    AppText(text = text, modifier = modifier.clickable(onClick = onClick), style = style, textAlign = textAlign)
}
