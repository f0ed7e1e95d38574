/*
 * Shows a small information-style banner by wrapping BannerSmall, passing its visibility and
 * loading state through and colouring the text from the same banner style.
 */
package net.solrarel.common.portfolio.normetec.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.common.ui.components.banner.BannerSmall
import net.solrarel.common.ui.components.banner.BannerStyles as BannerStyle
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.bannerText

@Composable
fun NormeTecBanner(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    isLoading: Boolean = false,
    text: String,
) {
    BannerSmall(
        modifier = modifier,
        isVisible = isVisible,
        isLoading = isLoading,
        bannerType = BannerStyle.information,
    ) {
        // The text colour comes from BannerStyle.information, matching the bannerType above, so
        // changing one alone can give mismatched text and background.
        AppText(
            text = text,
            style = AppTheme.typography.bannerText.copy(color = BannerStyle.information.textColor),
        )
    }
}
