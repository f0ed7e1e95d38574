/*
 * Draws a soft coloured shadow behind a composable by painting a fully transparent rounded
 * rectangle whose framework paint carries a shadow layer. The shadow takes the given colour with
 * the alpha scaled to 0..255, is blurred by shadowRadius and is shifted by the two offsets. The
 * rectangle fills the drawn bounds with borderRadius corners, so only its shadow is visible.
 */
package net.solrarel.common.ui.modifiers

import android.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.Color as ComposeColor

fun Modifier.drawColoredShadow(
    color: ComposeColor = ComposeColor.Black,
    alpha: Float = 0.15f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
) = drawBehind {
    // Alpha 0 keeps the rectangle itself invisible, leaving only the shadow layer on screen.
    val transparentColor = Color.argb(
        0,
        color.red.toColorComponent(),
        color.green.toColorComponent(),
        color.blue.toColorComponent(),
    )
    // For example, the default alpha 0.15 gives 0.15 × 255 = 38.25, which rounds to 38.
    val shadowColor = Color.argb(
        alpha.toColorComponent(),
        color.red.toColorComponent(),
        color.green.toColorComponent(),
        color.blue.toColorComponent(),
    )
    val canvas = drawContext.canvas
    val paint = Paint()
    paint.asFrameworkPaint().apply {
        this.color = transparentColor
        setShadowLayer(
            shadowRadius.toPx(),
            offsetX.toPx(),
            offsetY.toPx(),
            shadowColor
        )
    }

    // The rectangle always starts at 0,0 and spans the full draw size, so the offsets move only
    // the shadow.
    canvas.drawRoundRect(
        left = 0f,
        top = 0f,
        right = size.width,
        bottom = size.height,
        radiusX = borderRadius.toPx(),
        radiusY = borderRadius.toPx(),
        paint = paint
    )
}

// Maps a 0..1 channel value to the 0..255 range.
private fun Float.toColorComponent(): Int = (this * 255.0).roundToInt()
