/*
 * Draws the what's-new layout from the view model's state and sends user input back to the view
 * model. The close button and system back both call onClose, and the action button calls
 * onContinue. Navigation comes from the view model's event stream, which NavigationEventHandler
 * turns into navigator calls.
 */
package net.solrarel.common.whatsnew

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import app.util.CookieHelper as Browser
import net.solrarel.common.ui.components.whatsnews.WhatsNewLayout
import app.links.AppLinks as WebUrlProvider

@Composable
internal fun WhatsNewScreen(
    navController: WhatsNewNavigator,
    viewModel: WhatsNewViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Reading through the delegate makes the layout recompose whenever the view model replaces the
    // state.
    val state by viewModel.state

    BackHandler(enabled = true) {
        viewModel.onClose()
    }

    // Forwards navigation events from the view model to the navigator.
    LaunchedEffect(Unit) {
        // The observer is tied to the current lifecycle owner, so LiveData stops delivering events
        // once that owner is destroyed.
        viewModel.event
            .observe(
                owner,
                Observer(NavigationEventHandler(navController)),
            )
    }

    WhatsNewLayout(
        title = state.title,
        image = state.image,
        subtitle = state.subtitle,
        description = state.description,
        descriptionActionText = state.descriptionActionText,
        actionButtonText = state.actionButtonText,
        closeButtonText = state.closeButtonText,
        onLinkClick = {
            Browser.openCustomTab(context, WebUrlProvider.buildApiUrl("/crypto-lending/"))
        },
        onActionClick = {
            viewModel.onContinue()
        },
        onCloseClick = {
            viewModel.onClose()
        },
    )
}
