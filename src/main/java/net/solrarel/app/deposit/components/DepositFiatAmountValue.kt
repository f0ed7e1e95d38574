/*
 * Renders one horizontal line of the fiat deposit screen, with a currency code and a chevron on
 * the left and the entered amount on the right. The caller owns all state. The composable only
 * reads its parameters and reports a tap on the currency part through onShowCurrencyPicker, which
 * fires only when isCurrencySwitchEnabled is true. The loading shimmer covers just the currency
 * part. The amount text is built from amountValue and colorizeResult through colorizeAmountValue.
 */
package net.solrarel.app.deposit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import net.solrarel.app.R
import net.solrarel.common.extensions.colorizeAmountValue
import net.solrarel.common.extensions.loadingShimmer as shimmerWhen
import androidx.compose.ui.platform.testTag
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.depositFiatAmountValue
import net.solrarel.common.ui.theme.depositFiatCurrencyCode

/**
 * isLoading defaults to false, so callers that omit it get a plain ticker with no shimmer.
 */
@Composable
fun DepositFiatAmountValue(
    isLoading: Boolean = false,
    amountValue: String,
    currencyCode: String,
    isCurrencySwitchEnabled: Boolean,
    colorizeResult: KeyboardNumericViewModel.AmountColorizeResult?,
    onShowCurrencyPicker: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Currency Ticker + selection icon
        Row(
            modifier = Modifier
                .shimmerWhen(isLoading)
                .clickable {
                    // The row stays clickable in every state, so this check is what keeps a tap
                    // from opening the picker when switching is disabled.
                    if (isCurrencySwitchEnabled) {
                        onShowCurrencyPicker()
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                modifier = Modifier
                    .testTag("receive_fiat_label"),
                text = currencyCode,
                style = AppTheme.typography.depositFiatCurrencyCode
            )

            Image(
                modifier = Modifier.padding(start = Dimens.DimensSpacing.spacing4, top = Dimens.DimensSpacing.spacing4),
                painter = painterResource(id = R.drawable.ic_chevron_down),
                colorFilter = ColorFilter.tint(AppTheme.colors.icon.neutral.primary),
                contentDescription = "",
            )
        }

        // The weighted spacer takes all leftover width, which pushes the amount text to the far
        // end of the row whatever the width of the ticker.
        Spacer(modifier = Modifier.weight(1f))

        AppText(
            modifier = Modifier
                .testTag("amount_label"),
            text = amountValue.colorizeAmountValue(amountResult = colorizeResult),
            style = AppTheme.typography.depositFiatAmountValue
        )
    }
}
