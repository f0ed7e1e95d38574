package net.solrarel.common.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

// Call forms of the screen text styles of TypeKt, for the new-assets and promo screens that read
// them as functions.

/** The large screen title. */
@Composable
fun Typography.getTitle(): TextStyle = title

/** The text under a screen title. */
@Composable
fun Typography.getDescription(): TextStyle = description

/** The text button under the new-assets call to action. */
@Composable
fun Typography.getNewAssetsButtonText(): TextStyle = newAssetsButtonText

/** The name in a list row with an asset icon. */
val Typography.itemTitle: TextStyle
	@Composable
	get() = assetSmallItemTitle

/** The code under the name in a list row with an asset icon. */
val Typography.itemSubtitle: TextStyle
	@Composable
	get() = assetSmallItemSubtitle

/** The app's typography, as the promo pages read it. */
@Composable
fun getTypography(): Typography = AppTheme.typography

/** The promo page title. */
@Composable
fun getPromoTitle(typography: Typography): TextStyle = typography.promoTitle

/** The promo page text. */
@Composable
fun getPromoDescription(typography: Typography): TextStyle = typography.promoDescription

/** The risk warning above the new-assets list. */
@Composable
fun Typography.getRiskDisclaimerHeader(): TextStyle = riskDisclaimerHeader
