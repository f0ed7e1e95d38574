/*
 * Compose screen that lists the withdrawal preview sections from the view model's state, with a
 * confirm button, a progress bar and a response dialog. Tapping the button calls
 * onPreviewConfirmed. When the event stream emits PreviewInitialState.INSTANCE, the screen opens
 * the crypto two-factor flow through the root navigation controller, and the code entered there is
 * passed to submitWithdrawal. The state's isLoading flag drives both the button's loading look and
 * the progress bar, and responseDialog decides whether the dialog shows and what it holds.
 */
package net.solrarel.app.withdrawal.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.withdrawal.cryptotwofa.CryptoTwoFaFragment
import net.solrarel.app.withdrawal.cryptotwofa.Withdrawal2FaCryptoPayload
import net.solrarel.common.extensions.observeWithLifecycle
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.extensions.withTestTag as testTag
import net.solrarel.common.preview.components.PreviewSectionView
import net.solrarel.common.preview.models.PreviewSectionItem
import net.solrarel.common.ui.components.button.AppButton
import net.solrarel.common.ui.components.button.FilledButtonStyles
import net.solrarel.common.ui.components.checkbox.setBackgroundColor
import net.solrarel.common.ui.components.dialog.GenericResponseDialog
import net.solrarel.common.ui.components.layout.BaseScaffoldLayout
import net.solrarel.common.ui.components.progressbar.AppProgressBar
import net.solrarel.common.ui.components.topbar.AppBar
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

@Composable
fun PreviewScreen(
    onClose: () -> Unit,
    onCloseStack: () -> Unit,
    rootNavigationController: NavigationController,
    viewModel: PreviewViewModel = hiltViewModel(),
) {
    // Reading the state through delegation makes this composable recompose whenever the view model
    // replaces its state value.
    val state by viewModel.state
    val owner = LocalLifecycleOwner.current
    // Events are observed against the current lifecycle owner. Only PreviewInitialState.INSTANCE
    // is acted on; any other event falls into the empty else branch.
    viewModel.event.observeWithLifecycle(owner) { event ->
        when (event) {
            PreviewInitialState.INSTANCE -> {
                // The payload is built with its defaults. The listener forwards whatever code the
                // two-factor screen reports straight to submitWithdrawal, so the withdrawal
                // request depends on that callback firing.
                rootNavigationController.showCryptoTwoFa(
                    Withdrawal2FaCryptoPayload(),
                    object : CryptoTwoFaFragment.CodeListener {
                        override fun onCodeReady(value: String) {
                            viewModel.submitWithdrawal(value)
                        }
                    }
                )
            }
            else -> {}
        }
    }
    BaseScaffoldLayout(
        topBar = {
            AppBar(
                titleText = R.string.crypto_withdraw_preview_title.toStringResource(),
                onNavigationClick = { onClose() },
                navigationAccessId = "back_button"
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(start = Dimens.DimensSpacing.spacing20, end = Dimens.DimensSpacing.spacing20)
                    .setBackgroundColor(AppTheme.colors.background.surface.primary)
            ) {
                // The weight of 1f lets the list fill the height left over in the column, which
                // keeps the action button pinned below it.
                LazyColumn(
                    contentPadding = PaddingValues(
                        bottom = Dimens.DimensSpacing.spacing20
                    ),
                    modifier = Modifier.weight(1f)
                ) {
                    val viewItems = state.viewItems
                    // Items that are not PreviewSectionItem emit nothing, so other PreviewModels
                    // kinds take up no space in the list.
                    items(viewItems) { item ->
                        if (item is PreviewSectionItem) {
                            PreviewSectionView(item)
                        }
                    }
                }
                // The button does not submit anything itself. It only calls onPreviewConfirmed,
                // and the submission happens later through the two-factor callback.
                AppButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("action_button"),
                    text = R.string.crypto_withdraw_preview_action.toStringResource(),
                    style = FilledButtonStyles.defaultStyle(),
                    onClick = {
                        viewModel.onPreviewConfirmed()
                    },
                    isLoading = state.isLoading,
                )
            }
            AppProgressBar(show = state.isLoading)
            GenericResponseDialog(
                show = state.responseDialog != null,
                genericResponseData = state.responseDialog,
                dismissOnBackPress = true,
                onDismissed = {
                    // If dialog that is closed is not error dialog, close the whole stack
                    if (state.responseDialog !is WithdrawErrorDialog) {
                        onCloseStack()
                    } else {
                        // Clearing resets responseDialog to null, which hides the dialog because
                        // show depends on it being non-null, and the user stays on the preview.
                        viewModel.clearDialog()
                    }
                }
            )
        }
    )
}
