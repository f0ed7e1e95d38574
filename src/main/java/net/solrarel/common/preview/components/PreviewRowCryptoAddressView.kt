/*
 * Renders the destination block of a crypto withdrawal preview as a Column of up to three
 * label/value rows: the address row always, a label row only when an address label is present, and
 * a tag row only when both tag name and tag value are present. Each row pushes its caption and
 * value to opposite edges with SpaceBetween. The value gets start padding, its own accessibility
 * id and the dark detail style at 14sp. Every optional row brings its own 8-step spacer, so gaps
 * appear only between rows that are actually shown.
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
import androidx.compose.ui.unit.sp
import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.extensions.accessId
import net.solrarel.common.preview.models.PreviewRowCryptoAddressItem
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.previewDetail
import net.solrarel.common.ui.theme.previewDetailDark

@Composable
internal fun PreviewRowCryptoAddressView(
    data: PreviewRowCryptoAddressItem,
) {
    Column {
        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            AppText(
                text = R.string.crypto_withdraw_preview_destination_address.toStringResource(),
                style = AppTheme.typography.previewDetail,
            )
            // The start padding keeps a long address from touching the caption. The copy overrides
            // only the font size and keeps the rest of the dark detail style.
            AppText(
                text = data.address,
                modifier = Modifier.Companion
                    .padding(start = Dimens.DimensSpacing.valueSpacing)
                    .accessId(data.addressAccessId),
                style = AppTheme.typography.previewDetailDark.copy(fontSize = 14.sp),
            )
        }

        // The spacer sits inside let, so a null label adds neither a row nor a gap. For example,
        // with no label but a tag present, the column is: address row, one spacer, tag row.
        data.addressLabel
            ?.let { addressLabel ->
                Spacer(modifier = Modifier.Companion.height(Dimens.DimensSpacing.spacing8))
                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    AppText(
                        text = R.string.crypto_withdraw_preview_destination_label.toStringResource(),
                        style = AppTheme.typography.previewDetail,
                    )

                    AppText(
                        text = addressLabel,
                        modifier = Modifier.Companion
                            .padding(start = Dimens.DimensSpacing.valueSpacing)
                            .accessId(data.addressLabelAccessId),
                        style = AppTheme.typography.previewDetailDark.copy(fontSize = 14.sp),
                    )
                }
            }

        // Both tag fields must be non-null, so a name without a value, or a value without a name,
        // hides the whole row. Unlike the other rows, the caption here comes from the data rather
        // than from a string resource.
        if (data.tagName != null && data.tagValue != null) {
            Spacer(modifier = Modifier.Companion.height(Dimens.DimensSpacing.spacing8))
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                AppText(
                    text = data.tagName,
                    style = AppTheme.typography.previewDetail,
                )

                AppText(
                    text = data.tagValue,
                    modifier = Modifier.Companion
                        .padding(start = Dimens.DimensSpacing.valueSpacing)
                        .accessId(data.tagValueAccessId),
                    style = AppTheme.typography.previewDetailDark.copy(fontSize = 14.sp),
                )
            }
        }
    }
}
