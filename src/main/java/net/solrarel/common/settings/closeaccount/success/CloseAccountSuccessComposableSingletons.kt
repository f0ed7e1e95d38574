/*
 * Holds one composable lambda that draws the main app top bar with no arguments; contentLambda
 * returns that same lambda1 instance.
 */
package net.solrarel.common.settings.closeaccount.success

import androidx.compose.runtime.Composable
import net.solrarel.common.ui.components.topbar.AppTopBarMain

internal object CloseAccountSuccessComposableSingletons {
    val lambda1: @Composable () -> Unit =
        {
            AppTopBarMain()
        }

    val contentLambda: @Composable () -> Unit
        get() = lambda1
}
