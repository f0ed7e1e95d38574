/*
 * Shows a lazily built list above a bottom area that stays pinned below it. The list takes the
 * weighted remaining height and scrolls by itself, while the bottom area keeps its natural height
 * and can draw a shadow.
 */
package net.solrarel.common.ui.components.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import net.solrarel.common.extensions.conditional
import net.solrarel.common.ui.modifiers.drawColoredShadow
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

@Composable
fun AppListWithBottomLayout(
    hasShadow: Boolean = false,
    bottomBackgroundColor: Color = AppTheme.colors.background.surface.primary,
    bottomVerticalPadding: Dp = Dimens.DimensSpacing.spacing20,
    content: LazyListScope.() -> Unit,
    bottomContent: @Composable () -> Unit,
) {
    Column {
        // weight(1f) measures the bottom Column first at its natural height, then gives the list
        // whatever height remains, so a long list scrolls instead of pushing the bottom area off
        // screen.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(Dimens.DimensSpacing.spacing20),
            verticalArrangement = Arrangement.Top,
        ) {
            content()
        }
        // The shadow modifier comes before background, so its drawing sits beneath the colored
        // background.
        Column(
            modifier = Modifier
                .conditional(hasShadow) { drawColoredShadow() }
                .background(bottomBackgroundColor)
                .padding(
                    horizontal = Dimens.DimensSpacing.spacing20,
                    vertical = bottomVerticalPadding
                ),
        ) {
            bottomContent()
        }
    }
}
