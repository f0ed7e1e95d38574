/*
 * Draws a Material 3 center-aligned top app bar whose title, navigation icon and actions are
 * composable slots passed through unchanged. The background comes from the theme unless
 * overridden, and the bar's window insets are fixed here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.solrarel.common.ui.components.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

@Composable
fun AppCenterTopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit) = {},
    backgroundColor: Color = AppTheme.colors.topBar.background.primary,
) {
    // Only a right inset of spacing12 is set, and the other sides default to zero, so no status
    // bar padding is added on top.
    val windowInsets = WindowInsets(
        right = Dimens.DimensSpacing.spacing12,
    )

    val topBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = backgroundColor,
    )

    CenterAlignedTopAppBar(
        title = { title() },
        modifier = modifier,
        navigationIcon = { navigationIcon?.let { it() } },
        actions = { actions() },
        windowInsets = windowInsets,
        colors = topBarColors,
    )
}
