/*
 * Renders a preview line with an asset name at the start and, at the end, a logo loaded from
 * data.logo followed by the currency text. It uses the same isFirst rule as the amount row,
 * dropping the top gap only on the first row.
 */
package net.solrarel.common.preview.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.ui.platform.testTag
import net.solrarel.common.preview.models.PreviewRowAssetItem
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.previewDetail
import net.solrarel.common.ui.theme.previewDetailDark

@Composable
internal fun PreviewRowAssetView(
    isFirst: Boolean = false,
    data: PreviewRowAssetItem,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (isFirst) 0.dp else Dimens.DimensSpacing.spacing8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = data.name,
            style = AppTheme.typography.previewDetail,
        )
        // The weighted Spacer takes all the free width, pushing the logo and currency to the end
        // of the row whatever the length of the name.
        Spacer(modifier = Modifier.weight(1f))
        AsyncImage(
            modifier = Modifier
                .padding(end = Dimens.DimensSpacing.spacing8)
                .height(Dimens.DimensSpacing.iconSize)
                .width(Dimens.DimensSpacing.iconSize)
                .clip(CircleShape)
                .testTag(data.logoAccessId),
            contentScale = ContentScale.Crop,
            model = ImageRequest.Builder(LocalContext.current)
                .data(data.logo)
                .crossfade(true)
                .build(),
            contentDescription = "",
            alignment = Alignment.Center,
        )
        AppText(
            modifier = Modifier.testTag(data.currencyAccessId),
            text = data.currency,
            style = AppTheme.typography.previewDetailDark,
        )
    }
}
