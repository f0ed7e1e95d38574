package net.solrarel.common.deposit.crypto.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.solrarel.app.R
import net.solrarel.common.extensions.loadingPlaceholder
import net.solrarel.common.extensions.withTestTag
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.textfield.DropdownTextField
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.staticTextFieldWarning
import net.solrarel.data.extensions.capitalizeFirst

/**
 * isVisible defaults to false, so callers must pass true for anything to be drawn.
 */
@Composable
fun WalletSelectNetworkLayout(
    isVisible: Boolean = false,
    isLoading: Boolean,
    selectedChainNetworkName: String,
    warningText: String,
    onShowSelectNetwork: () -> Unit,
) {
    // When hidden, nothing is emitted, not even the spacers, so the parent gets no leftover gap.
    if (isVisible) {
        DropdownTextField(
            isLoading = isLoading,
            label = stringResource(R.string.wallet_deposit_network_select),
            value = selectedChainNetworkName.capitalizeFirst(),
            testTag = "network_dropdown",
            onClick = { onShowSelectNetwork() },
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing8))
        // Shares isLoading with the dropdown so the warning and the field show their loading state
        // together.
        AppText(
            text = warningText,
            modifier = Modifier
                .loadingPlaceholder(isLoading)
                .withTestTag("network_warning_label"),
            style = AppTheme.typography.staticTextFieldWarning,
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing24))
    }
}
