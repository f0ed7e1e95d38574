/*
 * Lays out a section header row with a title on the left and, only when enabled, a tappable
 * currency code and down chevron pushed to the right edge. isLoading only adds a shimmer to the
 * title and the chevron. Taps are not handled here but reported upward through
 * onShowCurrencyPicker.
 */
package net.solrarel.common.portfolio.normetec.components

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
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.common.extensions.shimmer
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.headerListTitle
import net.solrarel.common.ui.theme.smallBalanceCurrencyName

@Composable
fun NormeTecHeader(
    isLoading: Boolean = false,
    currencyCode: String,
    showCurrencyPicker: Boolean = false,
    onShowCurrencyPicker: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = R.string.convert_dust_section_header.toStringResource(),
            style = AppTheme.typography.headerListTitle,
            modifier = Modifier.shimmer(isLoading),
        )
        // The weighted spacer takes all leftover width, so the picker sits flush right; without it
        // the picker would follow the title directly.
        Spacer(Modifier.weight(1f))
        // When showCurrencyPicker is false nothing is drawn after the spacer, so
        // onShowCurrencyPicker can never fire.
        if (showCurrencyPicker) {
            // The click modifier sits on this inner Row, so tapping either the currency code or
            // the chevron opens the picker.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable { onShowCurrencyPicker() },
            ) {
                // Unlike the chevron below, the currency code gets no shimmer, so it stays
                // readable while loading.
                AppText(
                    text = currencyCode,
                    style = AppTheme.typography.smallBalanceCurrencyName,
                )
                // The start and top padding of spacing4 offsets the chevron from the code, and the
                // tint sets it to the neutral primary icon colour.
                Image(
                    modifier = Modifier
                        .padding(
                            start = Dimens.DimensSpacing.spacing4,
                            top = Dimens.DimensSpacing.spacing4,
                        )
                        .shimmer(isLoading),
                    painter = painterResource(DrawableResourceIds.ic_chevron_down),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(AppTheme.colors.icon.neutral.primary),
                )
            }
        }
    }
}
