/*
 * Holds the bank-information message as a stored composable lambda, so callers can pass it as a
 * slot value.
 */
package net.solrarel.common.deposit.fiat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.extensions.withTestTag
import net.solrarel.common.ui.components.banner.BannerStyle
import net.solrarel.common.ui.components.text.AppText as StyledText
import androidx.compose.runtime.currentComposer
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.bankInfoMessage

internal object DepositFiatComposables {
    /**
     * copy replaces only the colour, taking the information banner's description colour so the
     * text matches info banners.
     */
    val bankInfoMessage: @Composable () -> Unit = {
        StyledText(
            modifier = Modifier.withTestTag("deposit_info_label"),
            text = R.string.deposit_bank_info_message.toStringResource(),
            style = AppTheme.typography.bankInfoMessage.copy(
                color = BannerStyle.INSTANCE.information(currentComposer, 0).descriptionColor,
            ),
        )
    }
}
