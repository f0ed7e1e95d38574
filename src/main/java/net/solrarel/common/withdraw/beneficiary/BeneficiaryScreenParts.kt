/*
 * Gives the beneficiary screen local names for the alert texts, the picker key and four shared
 * composables. The BeneficiaryAlert extensions read the alert's own message, ctaTitle and ctaUrl,
 * and each composable renames its arguments and forwards them to the shared component of the same
 * name. All are internal, so only this module sees them.
 */
package net.solrarel.common.withdraw.beneficiary

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import beneficiary.BeneficiaryTypedItem
import net.solrarel.common.ui.components.banner.BannerStyleAttributes
import net.solrarel.common.ui.components.button.AppButtonStyle
import net.solrarel.common.ui.components.button.FilledButtonStyles

/*
 * The beneficiary screen's names for the alert texts, the picker key and the shared components
 * it draws.
 */

/** The alert's body text. */
internal val BeneficiaryAlert.WhitelistAddress.description: String
    get() = message

/**
 * The third-party wallet error shows its own message under the same description name.
 */
internal val BeneficiaryAlert.ThirdPartyWalletError.description: String
    get() = message

/** The label and target of the whitelisting button. */
internal val BeneficiaryAlert.WhitelistAddress.buttonText: String
    get() = ctaTitle

/**
 * Read from ctaUrl; buttonText gives the label for the same button.
 */
internal val BeneficiaryAlert.WhitelistAddress.link: String
    get() = ctaUrl

/** A picker field is keyed by its type (country, state or exchange). */
internal val BeneficiaryTypedItem.key: BeneficiaryTypedItem.Type
    get() = type

/**
 * contentWindowInsets reaches the shared scaffold as windowInsets; content receives the
 * PaddingValues the scaffold passes it.
 */
@Composable
internal fun BaseScaffoldLayout(
    contentWindowInsets: WindowInsets,
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = net.solrarel.common.ui.components.layout.BaseScaffoldLayout(
    windowInsets = contentWindowInsets,
    topBar = topBar,
    content = content,
)

@Composable
internal fun AppBar(modifier: Modifier = Modifier, screenTitle: String, onNavigationClick: () -> Unit) =
    net.solrarel.common.ui.components.topbar.AppBar(
        modifier = modifier,
        titleText = screenTitle,
        onNavigationClick = onNavigationClick,
    )

/**
 * style goes on as the shared banner's type; content takes a BannerStyleAttributes argument when
 * it is drawn.
 */
@Composable
internal fun BannerMedium(
    modifier: Modifier = Modifier,
    style: BannerStyleAttributes,
    title: String,
    content: @Composable (BannerStyleAttributes) -> Unit,
) = net.solrarel.common.ui.components.banner.BannerMedium(
    modifier = modifier,
    type = style,
    title = title,
    content = content,
)

/**
 * If omitted, style defaults to FilledButtonStyles.primary(), evaluated in the caller's
 * composition, and isLoading defaults to false.
 */
@Composable
internal fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    isLoading: Boolean = false,
    style: AppButtonStyle = FilledButtonStyles.primary(),
    onClick: () -> Unit,
) = net.solrarel.common.ui.components.button.AppButton(
    modifier = modifier,
    text = text,
    isEnabled = enabled,
    isLoading = isLoading,
    style = style,
    onClick = onClick,
)
