/*
 * Shows a form where the user types an exchange name and submits it. The screen reads its state
 * from AddExchangeViewModel, sends each edit to onExchangeNameChanged and each button tap to
 * submitExchange. Once the state holds a responseDialog, GenericResponseDialog is shown.
 * Dismissing it, by back press or otherwise, passes the current name to
 * navController.selectExchange. The progress bar overlay follows isLoading.
 */
package net.solrarel.common.withdraw.addexchange

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.banner.BannerSmall
import net.solrarel.common.ui.components.banner.BannerStyles
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.dialog.GenericResponseDialog
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.progressbar.AppProgressBar
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.textfield.AppTextField
import net.solrarel.common.ui.components.textfield.TextFieldStyles
import net.solrarel.common.ui.components.topbar.AppBar
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.bannerMessage

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AddExchangeScreen(
    navController: AddExchangeView,
    viewModel: AddExchangeViewModel = hiltViewModel(),
) {
    // Delegating to the view model's Compose State means every copy the view model assigns causes
    // this screen to recompose with the new values.
    val state by viewModel.state
    // Zero insets stop the scaffold from padding for system bars itself. The app bar adds
    // status-bar padding on its own, and the content area consumes the scaffold padding.
    BaseScaffoldLayout(
        windowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            AppBar(
                title = R.string.crypto_withdraw_review_add_exchange_title.toStringResource(),
                close = { navController.close() },
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            )
        },
        content = { scaffoldPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = Dimens.Spacing.spacing24,
                        end = Dimens.Spacing.spacing24,
                        bottom = Dimens.Spacing.bottomPadding,
                    )
                    .consumeWindowInsets(scaffoldPadding)
            ) {
                // The column is pinned to the top of the box. imePadding adds bottom padding equal
                // to the on-screen keyboard height.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .imePadding()
                ) {
                    // The warning banner shows a fixed string resource and does not depend on
                    // state.
                    BannerSmall(
                        modifier = Modifier.fillMaxWidth(),
                        bannerType = BannerStyles.warning,
                        textSlot = {
                            AppText(
                                text = R.string.crypto_withdraw_review_add_exchange_banner.toStringResource(),
                                style = AppTheme.typography.bannerMessage
                                    .copy(color = AppTheme.colors.text.banner.primary)
                            )
                        },
                    )
                    // This keeps 24-unit spacing between the banner and the text field.
                    Spacer(modifier = Modifier.height(Dimens.Spacing.spacing24))
                    // The field is controlled: it shows only state.exchangeName. Each keystroke
                    // must round-trip through onExchangeNameChanged, which also recomputes
                    // isCtaEnabled, or the typed text would not appear.
                    AppTextField(
                        placeHolderText = R.string.crypto_withdraw_review_add_exchange_name.toStringResource(),
                        value = state.exchangeName,
                        onValueChanged = { viewModel.onExchangeNameChanged(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.Spacing.spacing4),
                        style = TextFieldStyles.standard(),
                    )
                }
                // The button sits in its own box aligned to the bottom, so its place does not
                // depend on the column's height. The outer box's bottom padding keeps it off the
                // edge.
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    // The button is enabled only for a non-empty name: "" gives false, "A" gives
                    // true. A tap sets responseDialog, which opens the dialog below.
                    AppButton(
                        text = R.string.contact_support_submit_button_title.toStringResource(),
                        enabled = state.isCtaEnabled,
                        onClick = { viewModel.submitExchange() },
                        modifier = Modifier.fillMaxWidth(),
                        style = FilledButtonStyles.primary(),
                    )
                }
            }
            GenericResponseDialog(
                show = state.responseDialog != null,
                genericResponseData = state.responseDialog,
                dismissOnBackPress = true,
                onDismissed = { navController.selectExchange(state.exchangeName) },
            )
            AppProgressBar(
                isVisible = state.isLoading,
            )
        }
    )
}
