/*
 * Draws one fixed-width tab label whose background and text colours switch between a selected and
 * an unselected pair based on isSelected. The outer box and the centred single-line text both send
 * clicks to onTabItemClick through the same interaction source, with indication set to null so no
 * ripple or other visual feedback appears.
 */
package net.solrarel.common.ui.components.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.tabItem

/**
 * The default colours are read from AppTheme when the item is composed, so callers that omit them
 * follow the current theme.
 */
@Suppress("LongParameterList")
@Composable
internal fun TabItem(
    text: String,
    tabItemWidth: Dp,
    isSelected: Boolean,
    backgroundColor: Color = Color.Unspecified,
    textColor: Color = AppTheme.colors.semantic.text.primary,
    selectedBackgroundColor: Color = AppTheme.colors.semantic.background.brand,
    selectedTextColor: Color = AppTheme.colors.semantic.text.inversion,
    onTabItemClick: () -> Unit,
) {
    // Shared by the box and the text so both report the same interactions
    val interactionSource = remember { MutableInteractionSource() }
    // The caller fixes the width, so a label wider than tabItemWidth is cut to one line ending in
    // an ellipsis rather than widening the tab.
    Box(
        modifier = Modifier
            .width(tabItemWidth)
            .background(
                color = if (isSelected) {
                    selectedBackgroundColor
                } else {
                    backgroundColor
                },
                shape = RoundedCornerShape(Dimens.baseItemCornerRadius),
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onTabItemClick() },
            ),
    ) {
        // The text has its own clickable, so a tap on the label is handled here and the box's
        // clickable covers only the area around it. Both call the same callback.
        AppText(
            text = text,
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onTabItemClick() },
                )
                .padding(
                    horizontal = Dimens.DimensSpacing.spacing12,
                    vertical = Dimens.DimensSpacing.spacing4,
                )
                .align(Alignment.Center),
            color = if (isSelected) {
                selectedTextColor
            } else {
                textColor
            },
            style = AppTheme.typography.tabItem,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
