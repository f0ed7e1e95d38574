/*
 * Renders the beneficiary block of a withdraw preview as stacked label and value rows: destination
 * type, wallet type and, when present, an exchange name. Labels come from string resource ids and
 * values come from PreviewRowBeneficiaryItem. Unlike the other preview rows it takes no isFirst
 * flag, and fixed spacing8 Spacers inside the Column separate its rows.
 */
package net.solrarel.common.preview.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.preview.models.PreviewRowBeneficiaryItem
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.previewDetail
import net.solrarel.common.ui.theme.previewDetailDark

@Composable
internal fun PreviewRowBeneficiaryView(
    data: PreviewRowBeneficiaryItem,
) {
    Column {
        // Each row uses SpaceBetween, so the label sits against the start edge and the value
        // against the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            AppText(
                text = R.string.crypto_withdraw_preview_beneficiary_destination.toStringResource(),
                style = AppTheme.typography.previewDetail,
            )
            AppText(
                text = data.destinationType,
                style = AppTheme.typography.previewDetailDark,
            )
        }
        // This fixed spacing8 gap separates the rows, the same size as the top padding the other
        // preview rows put between themselves.
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing8))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            AppText(
                text = R.string.crypto_withdraw_preview_beneficiary_wallet.toStringResource(),
                style = AppTheme.typography.previewDetail,
            )
            AppText(
                text = data.walletType,
                style = AppTheme.typography.previewDetailDark,
            )
        }
        // The Spacer sits inside let, so a null exchange adds neither the row nor a trailing gap
        // below the wallet row.
        data.exchange?.let {
            Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing8))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                AppText(
                    text = R.string.crypto_withdraw_preview_beneficiary_exchange_title.toStringResource(),
                    style = AppTheme.typography.previewDetail,
                )

                // The labelValueSpacing start padding keeps a minimum gap between label and value
                // when the exchange name is long enough to reach the label.
                AppText(
                    modifier = Modifier
                        .padding(
                            start =
                                Dimens.DimensSpacing.labelValueSpacing,
                        ),
                    text = it,
                    style = AppTheme.typography.previewDetailDark,
                )
            }
        }
    }
}
