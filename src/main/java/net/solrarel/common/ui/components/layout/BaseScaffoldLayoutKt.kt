/*
 * Wraps the Material 3 Scaffold with app defaults: a themed background, a snackbar host, and a
 * snackbar shown from a boolean flag. Content is drawn inside a Box that already applies the
 * scaffold's inner padding.
 */
package net.solrarel.common.ui.components.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import net.solrarel.app.R
import net.solrarel.common.ui.components.common.AppSnackBar
import net.solrarel.common.ui.theme.AppTheme

/**
 * The default snackbar state is remembered at this call; pass a shared one to show snackbars from
 * elsewhere.
 */
@Composable
fun BaseScaffoldLayout(
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    snackBarHostState: SnackbarHostState = remember { SnackbarHostState() },
    backgroundColor: Color = AppTheme.colors.surface.background.primary,
    showSnackBar: Boolean = false,
    snackBarMessage: String = stringResource(R.string.oops_something_went_wrong),
    onSnackBarDismissed: (() -> Unit)? = null,
    topBar: @Composable () -> Unit = { },
    bottomBar: @Composable () -> Unit = { },
    content: @Composable (paddingValues: PaddingValues) -> Unit
) {
    // The host and AppSnackBar below share one SnackbarHostState, so the flagged message appears
    // through this host.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = { SnackbarHost(hostState = snackBarHostState) },
        containerColor = backgroundColor,
        contentWindowInsets = windowInsets
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
        ) {
            // Padding is also passed in, but the Box has already applied it, so applying it again
            // would double the insets.
            content(paddingValues)
        }

        // Dismissal reaches the caller only when onSnackBarDismissed is non-null.
        AppSnackBar(
            show = showSnackBar,
            snackBarHostState = snackBarHostState,
            message = snackBarMessage,
            onDismissed = {
                onSnackBarDismissed?.invoke()
            }
        )
    }
}
