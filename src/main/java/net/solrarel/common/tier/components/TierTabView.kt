/*
 * Shows a horizontal strip of equally sized tabs, one for each string in items, and reports taps
 * back through onTabSelected with the tapped index. Selection is not kept here: the caller owns
 * selectedLevelPosition and must pass the new value back in before the highlight moves. Nothing is
 * drawn unless isVisible is true, and it defaults to false.
 */
package net.solrarel.common.tier.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import net.solrarel.common.ui.components.tab.TabItem
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

@Composable
fun TierTabView(
    isVisible: Boolean = false,
    items: List<String>,
    selectedLevelPosition: Int,
    onTabSelected: (Int) -> Unit,
) {
    // With isVisible false the function emits nothing, so the strip reserves no space in the
    // layout.
    if (isVisible) {
        val configuration = LocalConfiguration.current
        // Example: a 360dp screen, paddings totalling 40dp and 3 tabs give about 102.7dp per tab.
        // An empty list produces no tabs, so the width is then never used.
        val spacing = Dimens.DimensSpacing
        // Each tab gets an equal share of the screen width minus the horizontal padding, less the
        // spacer that follows it.
        val width = (configuration.screenWidthDp.dp - (spacing.spacing20 + spacing.spacing20)) / items.size -
            spacing.spacing4

        // The tab width comes from the full screen width, so it matches this box only when the
        // view spans the whole screen. The start and end padding here are the two spacing20 values
        // subtracted in that width.
        Box(
            modifier = Modifier
                .background(AppTheme.colors.background.surface.primary)
                .padding(
                    start = spacing.spacing20,
                    top = spacing.spacing20,
                    end = spacing.spacing20,
                    bottom = spacing.spacing38,
                )
                .fillMaxWidth(),
        ) {
            Row {
                // Every tab is followed by a spacer, the last one included. With n tabs, the n
                // spacers add back exactly the n times spacing4 taken off the tab widths, so the
                // row fills the padded width.
                items.forEachIndexed { index, title ->
                    val selectedBackgroundColor = AppTheme.colors.background.tab.selected
                    val textColor = AppTheme.colors.background.tab.unselected.primary
                    val backgroundColor = AppTheme.colors.background.surface.secondary
                    val selectedTextColor = AppTheme.colors.background.accent.primary
                    TabItem(
                        text = title,
                        tabItemWidth = width,
                        isSelected = selectedLevelPosition == index,
                        backgroundColor = backgroundColor,
                        selectedBackgroundColor = selectedBackgroundColor,
                        selectedTextColor = selectedTextColor,
                        textColor = textColor,
                        onTabItemClick = {
                            onTabSelected(index)
                        },
                    )
                    Spacer(
                        modifier = Modifier
                            .width(spacing.spacing4),
                    )
                }
            }
        }
    }
}
