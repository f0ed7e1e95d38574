/*
 * Shows a snackbar through the given host state while show is true, then passes the result to the
 * dismiss or action callback.
 */
package net.solrarel.common.ui.components.common

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AppSnackBar(
    show: Boolean = false,
    snackBarHostState: SnackbarHostState,
    message: String,
    duration: SnackbarDuration = SnackbarDuration.Short,
    actionLabel: String? = null,
    onActionClick: (() -> Unit)? = null,
    onDismissed: (() -> Unit)? = null,
) {
    if (show) {
        val scope = rememberCoroutineScope()

        // Keyed on Unit, the effect runs once each time show turns true; a new message or duration
        // while show stays true does not show another snackbar.
        LaunchedEffect(Unit) {
            scope.launch {
                // Suspends until the snackbar times out, is swiped away or has its action tapped.
                val result = snackBarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = duration,
                )
                when (result) {
                    SnackbarResult.Dismissed -> onDismissed?.invoke()
                    SnackbarResult.ActionPerformed -> {
                        // An action result reaches the caller only when both a label and a
                        // callback were given.
                        if (onActionClick != null && actionLabel != null) {
                            onActionClick()
                        }
                    }
                }
            }
        }
    }
}
