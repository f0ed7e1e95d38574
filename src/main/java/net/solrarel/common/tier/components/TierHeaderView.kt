/*
 * Renders the header of a tier screen: a fixed verification-level heading, then the tier title
 * beside a verified icon, and, for tier level one only, a divider and a description. The
 * composable holds no state and draws only from its four parameters. While isLoading is true, the
 * heading, the title row and the description each carry the loadingPlaceholder modifier.
 */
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
import net.solrarel.common.extensions.loadingPlaceholder
import net.solrarel.common.extensions.toPainter
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.ui.components.common.HorizontalDivider
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.accountVerificationLevel
import net.solrarel.common.ui.theme.accountStatusDescription
import net.solrarel.common.ui.theme.accountStatusLevel

@Suppress("LongMethod", "LongParameterList")
@Composable
fun TierHeaderView(
    isLoading: Boolean,
    tierLevelTitle: String,
    tierLevelDescription: String,
    isTierLevelOne: Boolean,
) {
    // Padding and full width apply to the whole column, and the children stack top to bottom in
    // the order they are declared.
    Column(
        modifier = Modifier
            .padding(
                horizontal = Dimens.DimensSpacing.spacing20,
                vertical = Dimens.DimensSpacing.spacing22,
            )
            .fillMaxWidth(),
    ) {
        AppText(
            text = toStringResource(R.string.account_status_verification_level_title),
            modifier = Modifier.loadingPlaceholder(isLoading),
            style = AppTheme.typography.accountVerificationLevel,
        )
        Spacer(
            modifier = Modifier.height(Dimens.DimensSpacing.labelSpacing),
        )
        // The placeholder sits on the fixed-width Row, so while loading it covers the title and
        // the icon together as one block.
        Row(
            modifier = Modifier
                .width(Dimens.tierTitleWidth)
                .loadingPlaceholder(isLoading),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = tierLevelTitle,
                style = AppTheme.typography.accountStatusLevel,
            )
            Spacer(
                modifier = Modifier.width(Dimens.DimensSpacing.iconSpacing),
            )
            Image(
                painter = toPainter(R.drawable.ic_tier_verified),
                contentDescription = "",
            )
        }
        // When isTierLevelOne is false, the spacers, the divider and the description are all left
        // out, so the header ends after the title row.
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
            // isLoading and isTierLevelOne are independent, so at level one while loading the
            // divider still shows and only this text is covered.
            AppText(
                text = tierLevelDescription,
                modifier = Modifier.loadingPlaceholder(isLoading),
                style = AppTheme.typography.accountStatusDescription,
            )
        }
    }
}
