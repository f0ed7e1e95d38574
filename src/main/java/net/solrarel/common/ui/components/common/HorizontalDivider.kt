/*
 * Draws a filled horizontal line as a Spacer, by default in the theme's primary divider color and
 * the shared divider height.
 */
package net.solrarel.common.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    widthFraction: Float = 1.0f,
    isVisible: Boolean = true,
    color: Color = AppTheme.colors.border.divider.primary,
    thickness: Dp = Dimens.dividerHeight,
) {
    // When hidden, nothing is emitted, so no space is taken; a widthFraction of 0.5 gives a line
    // half as wide as the space offered.
    if (isVisible) {
        Spacer(
            modifier
                .fillMaxWidth(widthFraction)
                .height(thickness)
                .background(color),
        )
    }
}
