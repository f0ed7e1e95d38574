/*
 * Renders one preview line with a name at the start and an amount, with an optional currency after
 * it, at the end, from a PreviewRowAssetAmountItem. Every row except the first gets a top gap, so
 * a stack of these rows is evenly spaced.
 */
package net.solrarel.common.preview.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import net.solrarel.common.preview.models.PreviewRowAssetAmountItem
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.previewDetail
import net.solrarel.common.ui.theme.previewDetailDark
import net.solrarel.common.ui.theme.previewDetailLight

@Composable
internal fun PreviewRowAssetAmountView(
    isFirst: Boolean = false,
    data: PreviewRowAssetAmountItem,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (isFirst) 0.dp else Dimens.DimensSpacing.spacing8),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = data.name,
            style = AppTheme.typography.previewDetail,
            maxLines = 1,
        )
        // The inner Row keeps amount and currency together as one block, so SpaceBetween pushes
        // that block to the end instead of spreading three children apart.
        Row {
            AppText(
                modifier = Modifier.testTag(data.amountAccessId),
                text = data.amount,
                style = AppTheme.typography.previewDetailDark,
                maxLines = 1,
            )
            // When currency is empty, the amount stands alone with no trailing text.
            if (data.currency.isNotEmpty()) {
                AppText(
                    modifier = Modifier,
                    text = data.currency,
                    style = AppTheme.typography.previewDetailLight,
                    maxLines = 1,
                )
            }
        }
    }
}
