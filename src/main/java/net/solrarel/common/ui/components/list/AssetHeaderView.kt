/*
 * Renders a padded section title in the asset-header text style, covered by a shimmer while
 * loading, and renders nothing when hidden.
 */
package net.solrarel.common.ui.components.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.common.extensions.shimmer
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.selectAssetHeader

@Composable
fun AssetHeaderView(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isVisible: Boolean = true,
    title: String,
) {

    // When isVisible is false nothing is emitted, so the header takes up no space in the layout.
    if (isVisible) {
        // Padding comes before the shimmer, so the shimmer covers only the inner text area. The
        // caller's modifier is chained last, so it acts inside both rather than around them.
        AppText(
            modifier = Modifier
                .padding(
                    horizontal = Dimens.DimensSpacing.spacing20,
                    vertical = Dimens.DimensSpacing.spacing12,
                )
                .shimmer(isLoading = isLoading, roundedCornerShape = RoundedCornerShape(Dimens.DimensSpacing.spacing40))
                .then(modifier),
            style = AppTheme.typography.selectAssetHeader,
            text = title,
        )
    }
}
