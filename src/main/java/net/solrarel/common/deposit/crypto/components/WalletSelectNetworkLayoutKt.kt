/*
 * Shows the network picker for a crypto deposit: when visible, it renders a read-only dropdown
 * with the selected network name, first letter capitalized, and a warning line below it. Both show
 * a loading placeholder while loading. A tap on the field goes to the caller's
 * onShowSelectNetwork. The layout keeps no state, so everything it shows comes from its
 * parameters.
 */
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
import net.solrarel.common.ui.components.textfield.StaticTextActionField
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.staticTextFieldWarning
import net.solrarel.data.extensions.capitalizeFirst
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource

/**
 * isVisible defaults to false, so a caller that leaves it out gets nothing drawn, not even the
 * spacers.
 */
@Composable
fun WalletSelectNetworkLayout(
    isVisible: Boolean = false,
    isLoading: Boolean,
    selectedChainNetworkName: String,
    warningText: String,
    onShowSelectNetwork: () -> Unit,
) {
    if (isVisible) {
        DropdownTextField(
            isLoading = isLoading,
            label = stringResource(R.string.wallet_deposit_network_select),
            value = selectedChainNetworkName.capitalizeFirst(),
            testTag = "network_dropdown",
            onClick = { onShowSelectNetwork() },
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing8))
        // The warning uses the same isLoading flag as the field, so both show the placeholder
        // together; an empty warningText still keeps the spacers around it.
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

/**
 * A read-only field showing the chosen value under its label, with a chevron; a tap anywhere on it
 * (not while loading) calls onClick, which opens the list to choose from.
 */
@Composable
private fun DropdownTextField(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    label: String,
    value: String,
    testTag: String = "",
    onClick: () -> Unit,
) {
    // clickable is disabled while isLoading is true, so taps during loading never reach onClick.
    StaticTextActionField(
        modifier = modifier
            .clickable(enabled = !isLoading, onClick = onClick)
            .withTestTag(testTag),
        title = label,
        value = value,
        isLoading = isLoading,
        actions = listOf<@Composable RowScope.() -> Unit>(
            {
                // With a null contentDescription, accessibility services treat the chevron as
                // decorative.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_down),
                    contentDescription = null,
                    tint = AppTheme.colors.icon.action.enabled,
                )
            },
        ),
    )
}
