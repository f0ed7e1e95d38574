/*
 * Draws warning text for wallet address screens in the warning typography, with a shimmer
 * placeholder while loading, plus a wrapper that draws it only when a flag is set.
 */
package net.solrarel.common.deposit.crypto.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import net.solrarel.common.extensions.accessId
import net.solrarel.common.extensions.loadingShimmer
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.staticTextFieldWarning

@Composable
internal fun WalletAddressWarningText(
    text: String,
    textAccessId: String = "",
    isLoading: Boolean,
    fontSize: TextUnit = 14.sp,
    color: Color = AppTheme.colors.text.warning.primary,
) {
    // Colour and size are applied by copying the theme's warning style, so its other attributes
    // stay as the theme defines them; the shimmer follows isLoading.
    AppText(
        text = text,
        modifier = Modifier
            .loadingShimmer(isLoadingState = isLoading)
            .accessId(textAccessId),
        style = AppTheme.typography.staticTextFieldWarning.copy(
            color = color,
            fontSize = fontSize,
        ),
    )
}

/**
 * The warning text under an address or tag; nothing is drawn while visible is false.
 */
@Composable
internal fun walletAddressWarningText(
    name: String,
    testTagName: String,
    visible: Boolean,
) {
    if (visible) {
        // This always passes isLoading as false, so there is no shimmer, and it keeps the default
        // 14sp size and warning colour.
        WalletAddressWarningText(text = name, textAccessId = testTagName, isLoading = false)
    }
}
