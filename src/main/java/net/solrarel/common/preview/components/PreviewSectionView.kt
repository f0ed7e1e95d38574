/*
 * Renders one section as an optional title above a full-width rounded card, with the rows drawn in
 * list order. Each row goes to the row view that matches its concrete model type, and only the
 * first three kinds are given an isFirst flag. The same isLoading value is passed to
 * loadingShimmer on both the title and the card, so both follow it together.
 */
package net.solrarel.common.preview.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import net.solrarel.common.extensions.loadingShimmer
import net.solrarel.common.preview.models.PreviewRowAssetAmountItem
import net.solrarel.common.preview.models.PreviewRowAssetItem
import net.solrarel.common.preview.models.PreviewRowBeneficiaryItem
import net.solrarel.common.preview.models.PreviewRowCryptoAddressItem
import net.solrarel.common.preview.models.PreviewRowNameValueItem
import net.solrarel.common.preview.models.PreviewSectionItem
import net.solrarel.common.ui.components.checkbox.setBackgroundColor
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.previewSectionTitle

/**
 * Visibility comes only from the isVisible argument, and section.isVisible is not read here, so a
 * caller that wants it applied must pass it in.
 */
@Composable
internal fun PreviewSectionView(
    section: PreviewSectionItem,
    isLoading: Boolean = false,
    isVisible: Boolean = true,
) {
    if (isVisible) {
        Column(
            modifier = Modifier
                .padding(top = Dimens.DimensSpacing.spacing24),
        ) {
            // An empty title skips the text entirely, so the card sits right under the spacing24
            // top padding with no spacing8 gap.
            if (section.title.isNotEmpty()) {
                AppText(
                    text = section.title,
                    modifier = Modifier
                        .padding(bottom = Dimens.DimensSpacing.spacing8)
                        .loadingShimmer(isLoading),
                    style = AppTheme.typography.previewSectionTitle,
                )
            }
            // clip comes before the background and shimmer modifiers, so both are drawn inside the
            // rounded shape and not as a square.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Dimens.baseItemShape))
                    .setBackgroundColor(AppTheme.colors.background.surface.primary)
                    .loadingShimmer(isLoading),
            ) {
                // The inner padding insets the rows by spacing16 while the background still fills
                // the whole card.
                Column(
                    modifier = Modifier
                        .padding(all = Dimens.DimensSpacing.spacing16),
                ) {
                    // isFirst is true only at index 0: for rows [name-value, asset], the first
                    // view gets true and the second gets false. An address or beneficiary row at
                    // index 0 gets no flag, and a model of any other type falls to else and draws
                    // nothing.
                    section.rows.forEachIndexed { index, row ->
                        when (row) {
                            is PreviewRowNameValueItem -> PreviewRowNameValueView(
                                isFirst = index == 0,
                                data = row,
                            )

                            is PreviewRowAssetAmountItem -> PreviewRowAssetAmountView(
                                isFirst = index == 0,
                                data = row,
                            )

                            is PreviewRowAssetItem -> PreviewRowAssetView(
                                isFirst = index == 0,
                                data = row,
                            )

                            is PreviewRowCryptoAddressItem -> PreviewRowCryptoAddressView(
                                data = row,
                            )

                            is PreviewRowBeneficiaryItem -> PreviewRowBeneficiaryView(
                                data = row,
                            )

                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
