/*
 * Draws a banner body of two stacked texts from the shared deposit state: the state's description,
 * and a confirmations message built by formatting a string resource with the confirmation count.
 * The caller passes banner style attributes, and their description color tints both texts.
 * Invoking the object renders the banner.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import net.solrarel.app.R
import net.solrarel.common.extensions.withTestTag
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.extensions.visibleIf
import net.solrarel.common.ui.components.banner.BannerStyleAttributes
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.bannerMessage

class ConfirmationsBannerContent(
    private val state: State<DepositCryptoState>
) {
    @Composable
    operator fun invoke(style: BannerStyleAttributes) {
        this.renderBanner(style)
    }

    @Composable
    fun renderBanner(style: BannerStyleAttributes) {
        Column {
            // Both texts are gated by the same isWarningVisible flag, so they show or hide
            // together.
            AppText(
                modifier = Modifier
                    .visibleIf(state.value.isWarningVisible)
                    .withTestTag("deposit_info_description_label"),
                text = state.value.description,
                style = AppTheme.typography.bannerMessage.copy(
                    color = style.descriptionColor
                )
            )
            // The spacer is not gated by the warning flag, so it keeps its height even when both
            // texts are hidden.
            Spacer(
                modifier = Modifier.height(Dimens.Spaces.spacing10)
            )
            // String.format fills the resource's placeholder with the confirmations value using
            // the default locale; a placeholder that does not fit the value's type throws at
            // runtime.
            AppText(
                modifier = Modifier
                    .visibleIf(state.value.isWarningVisible)
                    .withTestTag("deposit_info_confirmations_label"),
                text = String.format(
                    toStringResource(R.string.wallet_deposit_warning_general_confirmations),
                    state.value.confirmations
                ),
                style = AppTheme.typography.bannerMessage.copy(
                    color = style.descriptionColor
                )
            )
        }
    }
}
