/*
 * Draws a Material 3 top app bar with a single text title and an optional navigation button,
 * colored from the app theme unless the caller overrides it. The title and the button each get an
 * accessibility id through accessId, and the button appears only when onNavigationClick is
 * non-null. The file opts into the experimental Material 3 API because TopAppBar and its defaults
 * need it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.solrarel.common.ui.components.topbar

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import net.solrarel.common.extensions.accessId
import net.solrarel.common.ui.components.button.AppIconButton
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.topBarMainTitle

@Composable
fun AppBar(
    modifier: Modifier = Modifier,
    titleText: String = "",
    titleAccessId: String = "",
    textStyle: TextStyle = AppTheme.typography.topBarMainTitle,
    backgroundColor: Color = AppTheme.colors.topBar.background.primary,
    onNavigationClick: (() -> Unit)? = null,
    navigationAccessId: String = "back_button",
) {
    // Only the container color is overridden, and the other colors keep the center-aligned
    // defaults even though the bar drawn here is the plain TopAppBar.
    val topAppBarColors =
        TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = backgroundColor,
        )

    TopAppBar(
        title = {
            AppText(
                modifier = Modifier.accessId(titleAccessId),
                text = titleText,
                style = textStyle,
            )
        },
        modifier = modifier,
        navigationIcon = {
            // The navigation button is only shown when a click handler is given
            onNavigationClick?.let { onClick ->
                AppIconButton(
                    modifier = Modifier.accessId(navigationAccessId),
                    onClick = { onClick() },
                )
            }
        },
        colors = topAppBarColors,
    )
}
