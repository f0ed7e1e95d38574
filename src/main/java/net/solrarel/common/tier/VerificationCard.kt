package net.solrarel.common.tier

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.solrarel.app.R
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.accountStatusDescription
import net.solrarel.common.ui.theme.accountStatusLevel

/**
 * Shown on the account status screen to tier level one users: what the next level is and that
 * verifying their identity unlocks it. The upgrade button below the list starts the verification.
 */
@Composable
fun VerificationCard(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(
                horizontal = Dimens.DimensSpacing.spacing20,
                vertical = Dimens.DimensSpacing.spacing12,
            )
            .fillMaxWidth(),
    ) {
        AppText(
            text = stringResource(R.string.account_status_level_two),
            style = AppTheme.typography.accountStatusLevel,
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing12))
        AppText(
            text = stringResource(R.string.account_status_verification_card_message),
            style = AppTheme.typography.accountStatusDescription,
        )
    }
}
