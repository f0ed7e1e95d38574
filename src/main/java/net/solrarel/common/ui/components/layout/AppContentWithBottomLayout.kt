package net.solrarel.common.ui.components.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import net.solrarel.common.extensions.conditional
import net.solrarel.common.ui.modifiers.drawColoredShadow
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

/**
 * @param scrollState can be passed from the caller to specify custom behavior, e.g. scroll to the bottom of the scrollable column.
 * Keep in mind that having the same instance of [ScrollState] being used by two scrollable containers will lead to undesired behaviour.
 */
@Composable
fun AppContentWithBottomLayout(
    modifier: Modifier = Modifier,
    hasShadow: Boolean = false,
    bottomBackgroundColor: Color = AppTheme.colors.background.surface.primary,
    bottomVerticalPadding: Dp = Dimens.DimensSpacing.spacing32,
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // weight(1f) gives this column only the height left after the bottom box is measured. That
        // keeps bottomContent pinned and gives verticalScroll a bounded height. The caller's
        // modifier comes after verticalScroll, so its padding or background applies to the
        // scrolled content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .then(modifier),
        ) {
            content()
        }
        // The shadow modifier comes before background, so anything it draws sits behind the fill.
        Box(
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
