/*
 * Renders the promo with WhatsNewLayout from the view model's state. It turns one-shot events into
 * actions: closing through the listener, or opening the store listing. Back presses and the close
 * button both go through onDismissClicked, so both are tracked and both mark the promo as seen.
 */
package net.solrarel.app.protosimplepromo

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.common.extensions.openPlayStore
import net.solrarel.common.ui.components.whatsnews.WhatsNewLayout

@Composable
fun ProToSimplePromoScreen(
    navController: ProToSimplePromoCloseListener,
    viewModel: ProToSimplePromoViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    BackHandler(enabled = true) {
        viewModel.onDismissClicked()
    }

    // Observing with the lifecycle owner means events arrive only while that owner is active, and
    // SingleLiveEvent delivers each one once.
    LaunchedEffect(key1 = Unit) {
        viewModel.events.observe(lifecycleOwner) { event ->
            when (event) {
                is CloseScreen -> navController.onCloseScreen()
                OpenPlayStore.INSTANCE -> context.openPlayStore("net.solrarel.appgo")
                else -> {}
            }
        }
    }
    // Reading the Compose State here makes the layout recompose whenever the view model copies new
    // texts into it.
    val state by viewModel.state

    WhatsNewLayout(
            title = state.title,
            image = state.image,
            subtitle = state.subtitle,
            description = state.description,
            actionButtonText = state.actionButtonText,
            descriptionActionText = "",
            closeButtonText = state.closeButtonText,
            onLinkClick = {},
            onActionClick = { viewModel.onDownloadClicked() },
            onCloseClick = { viewModel.onDismissClicked() },
        )
}
