/*
 * Shows a rounded risk-warning box whose text contains a bold, underlined, white link phrase,
 * followed by a fixed gap, and emits nothing when hidden. The link phrase is read once from
 * resources and used twice: it is substituted into the warning string and it defines the clickable
 * span, so the span matches part of the rendered text. Tapping the link opens the url in a custom
 * tab.
 */
package net.solrarel.app.newassets.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import net.solrarel.app.R
import net.solrarel.common.extensions.formatWith
import net.solrarel.common.ui.components.text.AppClickableSpan
import net.solrarel.common.ui.components.text.LinkSpan
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.getRiskDisclaimerHeader

import androidx.compose.foundation.shape.RoundedCornerShape

import app.util.CookieHelper

@Composable
fun NewAssetRiskDisclaimerView(isVisible: Boolean = false, url: String? = null) {
    // Returning before any other composable call means neither the box nor the spacer is emitted
    // while hidden.
    if (isVisible.not()) return

    val context = LocalContext.current
    val resources = context.resources

    val linkText = resources.getString(R.string.trade_risk_warning_action)

    val whiteColor = AppTheme.colors.palette.text.white
    // The remember call has no keys, so the list keeps the first linkText and whiteColor for as
    // long as this stays in composition, even if the resources or theme change.
    val linkSpans = remember {
        mutableStateListOf(
            LinkSpan(
                text = linkText,
                isClickable = true,
                descriptionTextStyle = SpanStyle(
                    color = whiteColor,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                ),
            ),
        )
    }

    // The link phrase goes into the warning text so that fullText contains the exact text the span
    // looks for.
    val fullText = resources.getString(R.string.trade_risk_warning).formatWith(linkText)

    Box(
        modifier = Modifier
            .background(
                color = AppTheme.colors.palette.background.primary,
                shape = RoundedCornerShape(Dimens.baseItemShape2x),
            ),

    ) {
        // The click handler ignores both callback arguments; with a null url, a tap does nothing.
        AppClickableSpan(
            modifier = Modifier
                .padding(
                    horizontal = Dimens.DimensSpacing.spacing20,
                    vertical = Dimens.DimensSpacing.spacing12,
                ),
            text = fullText,
            clickableSpans = linkSpans,
            textStyle = AppTheme.typography.getRiskDisclaimerHeader(),
            onSpanClicked = { _, _ -> url?.let { CookieHelper.openCustomTab(context, it) } },
        )
    }

    // The spacer is outside the box, so the gap appears below the disclaimer and only when it is
    // visible.
    Spacer(
        modifier = Modifier.height(Dimens.DimensSpacing.spacing28),
    )
}
