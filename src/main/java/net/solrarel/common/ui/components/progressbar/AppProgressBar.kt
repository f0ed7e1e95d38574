/*
 * Shows a circular progress indicator centered across the full width of its container, with
 * optional caller content in the same box, and emits nothing when show is false. A null size or
 * stroke falls back to the indicator's defaults, and interceptClicks makes the box swallow taps.
 */
package net.solrarel.common.ui.components.progressbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import net.solrarel.common.extensions.conditional
import net.solrarel.common.ui.theme.AppTheme

@Composable
fun AppProgressBar(
    show: Boolean,
    modifier: Modifier = Modifier,
    size: Dp? = null,
    color: Color = AppTheme.colors.content.primary,
    stroke: Dp? = null,
    interceptClicks: Boolean = false,
    content: (@Composable () -> Unit)? = null,
) {
    if (show) {
        // The interaction source is remembered so the clickable keeps the same instance across
        // recompositions. It is created whenever show is true, even if interceptClicks is false.
        val interactionSource = remember { MutableInteractionSource() }

        Box(
            modifier = modifier.then(
                Modifier
                    .fillMaxWidth()
                    // A no-op click handler without indication keeps taps from reaching what lies beneath
                    .conditional(interceptClicks) {
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { },
                        )
                    },
            ),
            contentAlignment = Alignment.Center,
        ) {
            // A null size leaves the indicator at its default dimensions. A size such as 24.dp
            // sets both width and height to 24.dp, which keeps it circular.
            CircularProgressIndicator(
                modifier = size?.let { Modifier.width(it).height(it) } ?: Modifier,
                color = color,
                strokeWidth = stroke ?: ProgressIndicatorDefaults.CircularStrokeWidth,
            )
            // Content is placed after the indicator in the Box, so it draws on top of it and is
            // centered unless it aligns itself.
            content?.invoke()
        }
    }
}
