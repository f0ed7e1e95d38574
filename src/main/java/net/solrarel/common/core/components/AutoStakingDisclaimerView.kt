/*
 * Shows a disclaimer for auto-staking that can animate in and out, made of a title and a
 * description with a tappable action phrase. The screen mode picks which string resources fill the
 * title, the action text and the description. The currency code is formatted into them, and
 * outside preview the earn APY is too. The same action text is passed to withLinkText on the
 * description and used as the text of the one link span, which points at a FAQ URL. Tapping it
 * opens that URL through CookieHelper.
 */
package net.solrarel.common.core.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import app.links.AppLinks
import app.util.CookieHelper
import net.solrarel.app.R
import net.solrarel.common.extensions.toStringResource
import net.solrarel.common.extensions.withLinkText
import net.solrarel.common.ui.components.text.AppClickableSpan as AppClickableText
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.components.text.LinkSpan
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.assetAutoStakingDescription
import net.solrarel.common.ui.theme.assetAutoStakingTitle

@Composable
fun AutoStakingDisclaimerView(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    screenType: ComponentMode = ComponentMode.OTHER,
    currencyCode: String,
    earnApy: String? = null,
    titleStyle: TextStyle = AppTheme.typography.assetAutoStakingTitle,
    descriptionStyle: TextStyle = AppTheme.typography.assetAutoStakingDescription,
) {
    // The context is read once during composition and then used both for string lookups and by the
    // click handler below.
    val context = LocalContext.current
    val resources = context.resources

    val title = when (screenType) {
        ComponentMode.PREVIEW -> resources.getString(
            R.string.wallet_preview_purchase_auto_staking_rewards_title,
        )

        // Only this mode fills a placeholder in the title, using the currency code; the PREVIEW
        // title is used as it stands.
        ComponentMode.OTHER -> String.format(
            R.string.earn_auto_staking_reward_title.toStringResource(),
            currencyCode,
        )
    }

    val actionText = when (screenType) {
        ComponentMode.PREVIEW -> resources.getString(
            R.string.wallet_preview_purchase_auto_staking_rewards_description_action,
        )

        ComponentMode.OTHER -> resources.getString(
            R.string.earn_auto_staking_reward_description_action,
        )
    }

    val linkColor = AppTheme.colors.content.text.accent.link.primary

    // The description is built from the same action text as the link span, so that the span's text
    // has something to match in the displayed description.
    val description = when (screenType) {
        ComponentMode.PREVIEW -> String.format(
            R.string.wallet_preview_purchase_auto_staking_rewards_description.toStringResource(),
            currencyCode,
        ).withLinkText(actionText)

        // Only this branch passes earnApy, as the second format argument, so PREVIEW callers can
        // leave it null.
        ComponentMode.OTHER ->
            String.format(
                R.string.earn_auto_staking_reward_description.toStringResource(),
                currencyCode,
                earnApy,
            ).withLinkText(actionText = actionText)
    }

    // Makes the action text inside the description a link to the FAQ page.
    val linkSpans = remember {
        // `remember` is given no keys, so this list is built on first composition and kept across
        // recompositions.
        mutableStateListOf(
            LinkSpan.create(
                actionText,
                AppLinks.buildApiUrl(
                    "/faq/what-is-acme-earn-staking/",
                ),
                linkColor,
            ),
        )
    }

    // The strings above are resolved even while isVisible is false; only the rendered column is
    // shown or hidden.
    AnimatedVisibility(isVisible) {
        Column(modifier = modifier) {
            AppText(
                text = title,
                modifier = Modifier,
                style = titleStyle,
            )
            // The click callback's second argument is ignored, and the tapped URL goes straight to
            // a custom tab using the context captured above.
            AppClickableText(
                modifier = Modifier.padding(top = Dimens.DimensSpacing.spacing4),
                text = description,
                spans = linkSpans,
                style = descriptionStyle,
                onClick = { url, _ ->
                    CookieHelper.openCustomTab(context, url)
                },
            )
        }
    }
}
