/*
 * Builds the promo details layout: a content area showing the second promo page, and a bottom area
 * with two full-width buttons. Each button first reports its tap to the view model. The primary
 * button then opens a store listing before closing, and the secondary button only closes. Closing
 * is left to the caller's onClose.
 */
package net.solrarel.app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import net.solrarel.app.R
import net.solrarel.common.extensions.openPlayStore
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.button.OutlinedButtonStyles
import net.solrarel.common.ui.components.layout.AppContentWithBottomLayout
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

@Composable
fun PromoDetailsScreen(viewModel: PromoDetailsViewModel, onClose: () -> Unit) {
    // Read during composition because the click lambdas run outside it, where CompositionLocals
    // cannot be read.
    val context = LocalContext.current

    BaseScaffoldLayout(modifier = Modifier.background(AppTheme.colors.background.primary.main)) {
        AppContentWithBottomLayout(
            content = {
                PromoDetailsContent()
            },
            bottomContent = {
                Column {
                    AppButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.promotion_action_button),
                        style = FilledButtonStyles.primary(),
                    ) {
                        viewModel.onContinueClicked()
                        // Runs after the view model call and before onClose, so the view model
                        // sees the tap before the store opens and the dialogs are dismissed.
                        context.openPlayStore(
                            appId = "net.solrarel.appgo",
                        )
                        onClose()
                    }

                    Spacer(modifier = Modifier.height(Dimens.Spacing.medium))

                    AppButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.promotion_close_button),
                        style = OutlinedButtonStyles.secondary(),
                    ) {
                        // Follows the primary button's order of notifying the view model and then
                        // closing, but opens no store listing.
                        viewModel.onBackClicked()
                        onClose()
                    }
                }
            },
        )
    }
}

/**
 * The second promo page (image, title, text), centred above the action buttons.
 */
@Composable
private fun PromoDetailsContent() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The page content comes from a shared singleton holder rather than being built in this
        // function.
        PromoDetailsComposableSingletons.secondPage()
    }
}
