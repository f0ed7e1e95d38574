/*
 * Defines the app's Compose text styles: two font families built from bundled font resources, a
 * few plain TextStyle values, many TextStyle extension properties on Material3 Typography, and a
 * Typography instance. The plain styles, baseTextStyle and those copied from it, carry no colour.
 * The Typography extensions are @Composable getters that read AppTheme.colors, so they can only be
 * read during composition, and every read builds a fresh TextStyle. None of them takes a value
 * from its Typography receiver. Several are copies of normal, staticTextFieldValue,
 * previewSectionTitle or previewDetailDark, so changing one of those bases also changes its
 * copies.
 */
package net.solrarel.common.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import net.solrarel.common.FontResources

/**
 * Has only two faces, Normal and Bold. Styles below that ask this family for Medium, such as title
 * and genericFullscreenLayoutTitle, have no exact face, so the font matcher resolves them from
 * these two. Because the family is private, other code reaches Sectra text only through the styles
 * in this file.
 */
private val GtSectraFontFamily: FontFamily = FontFamily(Font(resId = FontResources.gt_sectra_fine_regular, weight = FontWeight.Normal), Font(resId = FontResources.gt_sectra_fine_bold, weight = FontWeight.Bold))

/**
 * Has five faces: Normal, Bold, ExtraBold, Medium and Light. There is no SemiBold face, yet many
 * styles here ask for FontWeight.SemiBold, so the font matcher resolves those from the faces
 * listed here. Adding or removing a face changes how Jakarta styles render at that weight.
 */
val JakartaFontFamily: FontFamily = FontFamily(Font(resId = FontResources.jakarta_sans_regular, weight = FontWeight.Normal), Font(resId = FontResources.jakarta_sans_bold, weight = FontWeight.Bold), Font(resId = FontResources.jakarta_sans_extra_bold, weight = FontWeight.ExtraBold), Font(resId = FontResources.jakarta_sans_medium, weight = FontWeight.Medium), Font(resId = FontResources.jakarta_sans_light, weight = FontWeight.Light))

/**
 * Base text style with FontFamily set to JakartaSans
 */
val baseTextStyle: TextStyle
	get() = TextStyle(
	fontSize = 14.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

/**
 * Serves as the base for info, infoSmall, action, normeTecSummary, description and
 * newAssetsButtonText, which copy it and override a few fields. It sets no lineHeight, so those
 * copies keep an unspecified line height unless they set one, as action and newAssetsButtonText do
 * with 20sp.
 */
val Typography.normal: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily
	)

/**
 * action and newAssetsButtonText apply the same overrides to normal (Medium weight, 20sp line
 * height) and differ only in colour.
 */
val Typography.action: TextStyle
	@Composable
	get() = normal.copy(
	color = AppTheme.colors.components.button.content.link.active,
	fontWeight = FontWeight.Medium,
	lineHeight = 20.sp
	)

/**
 * Produces the same values as description: normal with the tertiary text colour at 16sp.
 */
val Typography.info: TextStyle
	@Composable
	get() = normal.copy(
	color = AppTheme.colors.semantic.text.tertiary
	)

/**
 * Trace: normal gives 16sp Normal Jakarta in the primary colour. This copy changes the size to
 * 12sp and the colour to tertiary, and leaves the line height unspecified.
 */
val Typography.infoSmall: TextStyle
	@Composable
	get() = normal.copy(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 12.sp
	)

val bodyTextStyle: TextStyle
	get() = baseTextStyle.copy(
	fontSize = 16.sp
	)

/**
 * Gives 12sp text on a 16sp line in Medium weight, copied from baseTextStyle.
 */
val captionTextStyle: TextStyle
	get() = baseTextStyle.copy(
	fontSize = 12.sp,
	lineHeight = 16.sp
	)

/**
 * The 14sp size equals baseTextStyle's own, so the only real change is the line height, from 24sp
 * to 20sp.
 */
val smallTextStyle: TextStyle
	get() = baseTextStyle.copy(
	fontSize = 14.sp,
	lineHeight = 20.sp
	)

/**
 * Follows the chain baseTextStyle, then bodyTextStyle, then this, giving 16sp SemiBold Jakarta on
 * a 24sp line, still without colour.
 */
val LinkTextStyle: TextStyle
	get() = bodyTextStyle.copy(
	fontWeight = FontWeight.SemiBold
	)

/**
 * Follows the chain baseTextStyle, then smallTextStyle, then this, giving 14sp SemiBold on a 20sp
 * line. linkSmall adds the accent link colour on top.
 */
val LinkSmallTextStyle: TextStyle
	get() = smallTextStyle.copy(
	fontWeight = FontWeight.SemiBold
	)

/**
 * The only Typography extension built from the colourless chain rather than from normal or a fresh
 * TextStyle, so changes to baseTextStyle or smallTextStyle reach it.
 */
val Typography.linkSmall: TextStyle
	@Composable
	get() = LinkSmallTextStyle.copy(
	color = AppTheme.colors.content.text.accent.link.primary
	)

/**
 * Takes the highlight button content colour, where action takes the link colour.
 */
val Typography.newAssetsButtonText: TextStyle
	@Composable
	get() = normal.copy(
	color = AppTheme.colors.components.button.content.highlight.base,
	fontWeight = FontWeight.Medium,
	lineHeight = 20.sp
	)

/**
 * Matches normal's 16sp size but sets SemiBold and a fixed 24sp line height. genericSearchSubtitle
 * pairs with it at 12sp on 18sp in the tertiary colour.
 */
val Typography.genericSearchTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

val Typography.genericSearchSubtitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 12.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

/**
 * Sets 20sp on 25sp, a 1.25 line-height ratio.
 */
val Typography.dialogTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 20.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 25.sp
	)

/**
 * Leaves fontStyle unset, which renders as the normal style, the same as styles that set
 * FontStyle.Normal explicitly. listTitle and listDescription differ only in weight and colour.
 */
val Typography.listTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

/**
 * Sets 14sp on 20sp, Normal weight, in the tertiary colour.
 */
val Typography.listDescription: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 14.sp,
	fontWeight = FontWeight.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

val Typography.dialogSubtitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 16.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

/**
 * Serves as the base for staticTextFieldTitle and staticTextFieldWarning, which copy it and
 * replace only the colour. Size, weight or line height changes here therefore apply to all three.
 */
val Typography.staticTextFieldValue: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

/**
 * Takes its colour from the field component palette rather than the semantic text palette.
 */
val Typography.staticTextFieldTitle: TextStyle
	@Composable
	get() = staticTextFieldValue.copy(
	color = AppTheme.colors.components.field.text.primary
	)

val Typography.staticTextFieldWarning: TextStyle
	@Composable
	get() = staticTextFieldValue.copy(
	color = AppTheme.colors.semantic.status.warning
	)

val Typography.depositQrCodeTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

/**
 * Sets 12sp on 15sp, coloured with the disabled field text colour.
 */
val Typography.depositQrCodeDownloadDescription: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.components.field.text.disabled,
	fontSize = 12.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 15.sp
	)

val Typography.depositQrCodeOrDivider: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.base.neutral.muted,
	fontSize = 16.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

val Typography.depositWalletTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 16.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

/**
 * Uses the same values as depositFiatAmountValue: 24sp SemiBold on 30sp in the primary colour.
 */
val Typography.depositFiatCurrencyCode: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 24.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 30.sp
	)

val Typography.depositFiatAmountValue: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 24.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 30.sp
	)

/**
 * depositFiatWarning and depositFiatError differ only in colour, warning versus error.
 */
val Typography.depositFiatWarning: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.warning,
	fontSize = 14.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

val Typography.depositFiatError: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.error,
	fontSize = 14.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

/**
 * The colour set here equals normal's own primary colour, so the result has the same values as
 * normal.
 */
val Typography.normeTecSummary: TextStyle
	@Composable
	get() = normal.copy(
	color = AppTheme.colors.semantic.text.primary
	)

/**
 * checkboxTitle and checkboxSubTitle set no lineHeight, so line spacing comes from the font and
 * from whatever the style is merged with.
 */
val Typography.checkboxTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.secondary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily
	)

val Typography.checkboxSubTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 14.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily
	)

val Typography.emptySearchTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

val Typography.emptySearchSubtitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 14.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

/**
 * Copies previewSectionTitle, which is declared further down; top-level property getters resolve
 * by name, so declaration order in the file does not matter. It keeps that style's tertiary colour
 * and Jakarta family and changes size, weight and line height to 16sp Normal on 24sp.
 */
val Typography.previewDetail: TextStyle
	@Composable
	get() = previewSectionTitle.copy(
	fontSize = 16.sp,
	fontWeight = FontWeight.Normal,
	lineHeight = 24.sp
	)

val Typography.previewDetailDark: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

/**
 * Applies the tertiary colour to previewDetailDark, giving 16sp SemiBold on 24sp, so it differs
 * from previewDetail only in weight.
 */
val Typography.previewDetailLight: TextStyle
	@Composable
	get() = previewDetailDark.copy(
	color = AppTheme.colors.semantic.text.tertiary
	)

val Typography.previewSectionTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

val Typography.bannerBigTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

val Typography.bannerMessage: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

/**
 * Sets 14sp on a 17sp line.
 */
val Typography.bannerText: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 14.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 17.sp
	)

/**
 * Shares action's link colour but is built from scratch at 14sp SemiBold on 20sp, not copied from
 * normal.
 */
val Typography.walletAddressLink: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.components.button.content.link.active,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

val Typography.riskDisclaimerHeader: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily
	)

/**
 * whatsNewSubtitle and whatsNewDescription set no lineHeight.
 */
val Typography.whatsNewSubtitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 18.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily
	)

val Typography.whatsNewDescription: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.secondary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily
	)

/**
 * Uses the two-face Sectra family, so the fontWeight set here renders with either its Normal or its
 * Bold face.
 */
val Typography.promoTitle: TextStyle
	/**
	 * Sets 30sp on 37sp. genericFullscreenLayoutTitle uses the same size and family on a 38sp
	 * line.
	 */
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 30.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = GtSectraFontFamily,
	lineHeight = 37.sp
	)

val Typography.promoDescription: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.secondary,
	fontSize = 16.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	)

val Typography.assetAutoStakingTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

val Typography.assetAutoStakingDescription: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

/**
 * Bold matches a declared Jakarta face exactly, unlike the many SemiBold styles.
 */
val Typography.selectAssetHeader: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 18.sp,
	fontFamily = JakartaFontFamily,
	fontWeight = FontWeight.Bold,
	fontStyle = FontStyle.Normal,
	lineHeight = 28.sp
	)

/**
 * Produces the same values as info.
 */
val Typography.description: TextStyle
	@Composable
	get() = normal.copy(
	color = AppTheme.colors.semantic.text.tertiary
	)

/**
 * The line height equals the font size (36sp on 36sp), so lines are spaced at exactly one em.
 */
val Typography.title: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 36.sp,
	fontWeight = FontWeight.Medium,
	fontStyle = FontStyle.Normal,
	fontFamily = GtSectraFontFamily,
	lineHeight = 36.sp
	)

/**
 * assetSmallItemTitle and assetSmallItemValue are built with the same values: 16sp SemiBold on
 * 24sp in the primary colour.
 */
val Typography.assetSmallItemTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

val Typography.assetSmallItemSubtitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 12.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 16.sp
	)

/**
 * Takes its colour from the asset palette rather than the text palette.
 */
val Typography.assetSmallItemSubvalue: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.asset.subvalue,
	fontSize = 12.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 16.sp
	)

val Typography.assetSmallItemValue: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

/**
 * Sets no fontFamily, unlike the other fresh styles here, so the family stays unspecified and
 * comes from whatever the style is merged with, or the platform default. The same holds for
 * beneficiarySelectOption.
 */
val Typography.beneficiarySelectorTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.selector.title,
	fontSize = 16.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	lineHeight = 20.sp
	)

val Typography.beneficiarySelectOption: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.components.dropdown.option.label.base,
	fontSize = 16.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	lineHeight = 20.sp
	)

val Typography.smallBalanceCurrencyName: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.disabled,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

val Typography.tabItem: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

/**
 * Bold matches Sectra's Bold face exactly. No lineHeight is set.
 */
val Typography.topBarMainTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 20.sp,
	fontWeight = FontWeight.Bold,
	fontStyle = FontStyle.Normal,
	fontFamily = GtSectraFontFamily
	)

val Typography.bankInfoNote: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 12.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

val Typography.bankInfoMessage: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 14.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

val Typography.accountStatusDisclaimer: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 12.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 16.sp
	)

val Typography.accountVerificationLevel: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.secondary,
	fontSize = 18.sp,
	fontWeight = FontWeight.Medium,
	fontFamily = JakartaFontFamily,
	lineHeight = 22.sp
	)

/**
 * Bold matches a declared Jakarta face, at 24sp on 30sp.
 */
val Typography.accountStatusLevel: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 24.sp,
	fontWeight = FontWeight.Bold,
	fontFamily = JakartaFontFamily,
	lineHeight = 30.sp
	)

val Typography.accountStatusDescription: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.secondary,
	fontSize = 16.sp,
	fontWeight = FontWeight.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

val Typography.accountStatusListItemTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

/**
 * Uses the same values as accountStatusListItemSubvalue. Likewise, accountStatusListItemTitle and
 * accountStatusListItemValue match each other.
 */
val Typography.accountStatusListItemItemSubtitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 12.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 16.sp
	)

val Typography.accountStatusListItemSubvalue: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 12.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 16.sp
	)

val Typography.accountStatusListItemValue: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 14.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

/**
 * Sets 24sp on 30sp in Normal weight, the same size and line height as the deposit fiat amount
 * styles but lighter.
 */
val Typography.keyboardNumber: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 24.sp,
	fontWeight = FontWeight.Normal,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 30.sp
	)

val Typography.addPaymentMethodTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

val Typography.addPaymentMethodSubtitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 12.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 18.sp
	)

/**
 * Sets 16sp SemiBold on 24sp in the tertiary colour, no fontStyle.
 */
val Typography.genericFullscreenLayoutInfo: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.tertiary,
	fontSize = 16.sp,
	fontWeight = FontWeight.SemiBold,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

val Typography.genericFullscreenLayoutTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 30.sp,
	fontWeight = FontWeight.Medium,
	fontFamily = GtSectraFontFamily,
	lineHeight = 38.sp
	)

val Typography.genericFullscreenLayoutSubtitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.secondary,
	fontSize = 14.sp,
	fontWeight = FontWeight.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)

val Typography.genericFullscreenLayoutSubtitleMedium: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 16.sp,
	fontWeight = FontWeight.Medium,
	fontFamily = JakartaFontFamily,
	lineHeight = 24.sp
	)

val Typography.headerListTitle: TextStyle
	@Composable
	get() = TextStyle(
	color = AppTheme.colors.semantic.text.primary,
	fontSize = 18.sp,
	fontWeight = FontWeight.SemiBold,
	fontStyle = FontStyle.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 22.sp
	)

/**
 * Builds a Material3 Typography with only titleLarge, bodyLarge and labelMedium supplied. Each
 * supplied TextStyle replaces that slot's library default as a whole, so titleLarge has no size or
 * line height of its own. Slots that are not passed keep the Material3 defaults. The val shares
 * its name with the class, and the call on the right still resolves to the Typography constructor.
 */
val Typography: Typography = Typography(
	titleLarge = TextStyle(
		fontWeight = FontWeight.Normal,
		fontFamily = GtSectraFontFamily
	),
	bodyLarge = TextStyle(
		fontSize = 16.sp,
		fontWeight = FontWeight.Normal,
		fontFamily = JakartaFontFamily
	),
	labelMedium = TextStyle(
		fontSize = 12.sp,
		fontWeight = FontWeight.Normal,
		fontFamily = JakartaFontFamily
	)
)

/**
 * Running body text: secondary colour, 14sp.
 */
@Composable
fun Typography.bodyStyle(): TextStyle = TextStyle(
	color = AppTheme.colors.semantic.text.secondary,
	fontSize = 14.sp,
	fontWeight = FontWeight.Normal,
	fontFamily = JakartaFontFamily,
	lineHeight = 20.sp
	)
