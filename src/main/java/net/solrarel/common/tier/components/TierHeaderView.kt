package net.solrarel.common.tier.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.solrarel.app.R
import net.solrarel.common.extensions.placeHolder
import net.solrarel.common.extensions.resourcePainter
import net.solrarel.common.extensions.resourceString
import net.solrarel.common.ui.components.common.HorizontalDivider
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.body1Medium
import net.solrarel.common.ui.theme.body2Medium
import net.solrarel.common.ui.theme.subtitle1Bold

@Suppress("LongMethod", "LongParameterList")
@Composable
fun TierHeaderView(
    isLoading: Boolean,
    tierLevelTitle: String,
    tierLevelDescription: String,
    isTierLevelOne: Boolean,
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = Dimens.DimensSpacing.spacing20,
                vertical = Dimens.DimensSpacing.spacing22,
            )
            .fillMaxWidth(),
    ) {
        // The static label takes the placeholder too, so the whole header shows as loading
        // together.
        AppText(
            text = resourceString(R.string.account_status_verification_level_title),
            modifier = Modifier.placeHolder(isLoading),
            style = AppTheme.typography.body1Medium,
        )
        Spacer(
            modifier = Modifier.height(Dimens.DimensSpacing.labelSpacing),
        )
        // The placeholder covers title and icon as one block. The fixed width gives it a size even
        // while tierLevelTitle is still the empty default.
        Row(
            modifier = Modifier
                .width(Dimens.tierTitleWidth)
                .placeHolder(isLoading),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = tierLevelTitle,
                style = AppTheme.typography.subtitle1Bold,
            )
            Spacer(
                modifier = Modifier.width(Dimens.DimensSpacing.iconSpacing),
            )
            Image(
                painter = resourcePainter(R.drawable.ic_tier_verified),
                contentDescription = "",
            )
        }
        // Divider, spacing and description appear only for level one. Other levels end the header
        // at the title row.
        if (isTierLevelOne) {
            Spacer(
                modifier = Modifier
                    .height(Dimens.DimensSpacing.dividerTopSpacing),
            )
            HorizontalDivider()
            Spacer(
                modifier = Modifier
                    .height(Dimens.DimensSpacing.dividerBottomSpacing),
            )
            // Unlike the title row, this has no fixed width, so its placeholder size follows the
            // description text.
            AppText(
                text = tierLevelDescription,
                modifier = Modifier.placeHolder(isLoading),
                style = AppTheme.typography.body2Medium,
            )
        }
    }
}
