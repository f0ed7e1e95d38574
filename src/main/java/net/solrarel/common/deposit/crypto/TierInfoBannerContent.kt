/*
 * Draws a tier info banner made of a message text and an underlined action text, both taken from
 * string resources. Both texts use the banner's description color and show only when the state's
 * showTierLevelOneInfo flag is set. Tapping the action text calls the view model's navigateBack.
 * The state and view model are fixed at construction, and invoking the object with style
 * attributes renders the banner.
 */
package net.solrarel.common.deposit.crypto

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.extensions.visibleIf
import net.solrarel.common.ui.components.banner.BannerStyleAttributes
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.bannerMessage

class TierInfoBannerContent(
    private val state: State<DepositCryptoState>,
    private val viewModel: DepositCryptoViewModel
) {

    @Composable
    operator fun invoke(style: BannerStyleAttributes) {
        this.renderBanner(style)
    }

    @Composable
    fun renderBanner(style: BannerStyleAttributes) {
        // Both texts are gated by the same showTierLevelOneInfo flag, so the message and its action
        // always show or hide together. The Spacer between them is not gated and keeps its height
        // even when both texts are hidden.
        Column {
            // The message and the action both take their color from the style's descriptionColor,
            // so a style change recolors both alike.
            AppText(
                modifier = Modifier.visibleIf(state.value.showTierLevelOneInfo),
                text = toStringResource(R.string.withdraw_crypto_info_tier_message),
                style = AppTheme.typography.bannerMessage.copy(
                    color = style.descriptionColor
                )
            )
            Spacer(
                modifier = Modifier.height(Dimens.Spaces.spacing10)
            )
            // Only this text is clickable; the message above takes no taps, and the underline
            // marks this text as the tappable one.
            AppText(
                modifier = Modifier
                    .clickable { viewModel.navigateBack() }
                    .visibleIf(state.value.showTierLevelOneInfo),
                text = toStringResource(R.string.withdraw_crypto_info_tier_action),
                style = AppTheme.typography.bannerMessage.copy(
                    color = style.descriptionColor,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
