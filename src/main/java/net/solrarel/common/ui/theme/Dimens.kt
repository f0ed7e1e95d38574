/*
 * Holds the app's fixed UI sizes as read-only Dp fields of one object, set once when the object
 * initializes and never changed. Two nested tables hold spacings: DimensSpacing, where each value
 * equals the number in its name, and SpacingSteps, where each value is a multiple of 4. The
 * getters Spacing, Default and Spaces all return the DimensSpacing object, and spacing returns
 * SpacingSteps, so one value can be reached under several names. Nothing here reads composition or
 * theme state.
 */
package net.solrarel.common.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Fixed sizes, each set once. Several share one value on purpose: baseItemShape,
 * bottomSheetHandleHeight, staticFieldShape, textFieldRoundCorner, twoFaItemShape,
 * withdrawFiatScaTimerStroke and chartPointRadius are all 4.
 */
object Dimens {
    /**
     * Dp(4f) wraps the Float directly and equals 4.dp; every field below is built the same way.
     */
    val baseItemShape: Dp = Dp(4f)
    /**
     * Twice baseItemShape, 8 against 4, and the same 8 as bottomSheetShape and itemCornerRadius.
     */
    val baseItemShape2x: Dp = Dp(8f)
    val baseActionButtonSize: Dp = Dp(48f)
    /**
     * Same 48 as baseActionButtonSize and DimensSpacing.iconButtonSize, but a separate field, so
     * each can be changed alone.
     */
    val homeActionButtonSize: Dp = Dp(48f)
    val bottomSheetShape: Dp = Dp(8f)
    val mainTopAppBarHeight: Dp = Dp(72f)
    val bottomBarHeight: Dp = Dp(80f)
    val bottomBarItemWidth: Dp = Dp(32f)
    val listItemHeight: Dp = Dp(68f)
    val listItemIconSize: Dp = Dp(32f)
    val dividerHeight: Dp = Dp(1f)
    val bottomSheetHandleWidth: Dp = Dp(56f)
    val bottomSheetHandleHeight: Dp = Dp(4f)
    /**
     * Half of bottomSheetHandleHeight: 2 against 4.
     */
    val bottomSheetHandleShape: Dp = Dp(2f)
    val staticFieldShape: Dp = Dp(4f)
    val staticFieldIconSize: Dp = Dp(16f)
    val assetLargeItemHeight: Dp = Dp(146f)
    /**
     * The large asset item is 152 wide by 146 tall; learnItemWidth is also 152.
     */
    val assetLargeItemWidth: Dp = Dp(152f)
    val assetLargeItemRadius: Dp = Dp(12f)
    val assetDetailsChartHeight: Dp = Dp(160f)
    val textDefaultMinSizeSmall: Dp = Dp(100f)
    val textDefaultMinSizeMedium: Dp = Dp(200f)
    /**
     * The three minimum text sizes step by 100: 100, 200, 300.
     */
    val textDefaultMinSizeLarge: Dp = Dp(300f)
    val filterChipHeight: Dp = Dp(30f)
    val filterChipShape: Dp = Dp(16f)
    val textFieldHeight: Dp = Dp(58f)
    val textFieldRoundCorner: Dp = Dp(4f)
    val textFieldBorder: Dp = Dp(2f)
    val textFieldBorderSlim: Dp = Dp(1f)
    val twoFaItemWidth: Dp = Dp(50f)
    val twoFaItemHeight: Dp = Dp(56f)
    val twoFaItemShape: Dp = Dp(4f)
    val twoFaItemBorderWidth: Dp = Dp(1f)
    /**
     * A quarter dp wider than twoFaItemBorderWidth: 1.25 against 1.
     */
    val twoFaItemFilledBorderWidth: Dp = Dp(1.25f)
    val transactionItemTitle: Dp = Dp(128f)
    val countryPhoneCodeFieldWidth: Dp = Dp(135f)
    val radioButtonSize: Dp = Dp(16f)
    val marketCategoryItemHeight: Dp = Dp(40f)
    val marketCategoryItemWidth: Dp = Dp(160f)
    val expandableItemHeight: Dp = Dp(60f)
    val qrCodeScanApertureRadius: Dp = Dp(8f)
    val qrCodeScanApertureLineLength: Dp = Dp(20f)
    val qrCodeScanApertureLineWidth: Dp = Dp(3f)
    val homeAchievementItemHeight: Dp = Dp(240f)
    val homeAchievementCircleSize: Dp = Dp(158f)
    val homeAchievementButtonSize: Dp = Dp(28f)
    val settingsDeviceImageSize: Dp = Dp(44f)
    val supportContactDescriptionHeight: Dp = Dp(140f)
    val actionButtonHeight: Dp = Dp(36f)
    /**
     * Same 158 as homeAchievementCircleSize.
     */
    val withdrawFiatScaTimerSize: Dp = Dp(158f)
    val withdrawFiatScaTimerStroke: Dp = Dp(4f)
    val infoIconSize: Dp = Dp(17f)
    val earnWelcomeCircleSize: Dp = Dp(375f)
    val maintenanceIconSize: Dp = Dp(150f)
    val deviceIconSize: Dp = Dp(96f)
    val chartCurveStroke: Dp = Dp(1f)
    val chartPointRadius: Dp = Dp(4f)
    val chartPointStroke: Dp = Dp(1f)
    val payPalProgressBarSize: Dp = Dp(64f)
    val payPalProgressBarStroke: Dp = Dp(2f)
    /**
     * Half of payPalProgressBarSize: 32 against 64.
     */
    val payPalProgressBarIconSize: Dp = Dp(32f)
    val welcomeDescriptionTextHeight: Dp = Dp(82f)
    val pagerIndicatorDotSize: Dp = Dp(12f)
    val notificationItemIconSize: Dp = Dp(38f)
    val homeBannerHeight: Dp = Dp(122f)
    val homeBannerTitleWidth: Dp = Dp(230f)
    val bannerDetailsIconSize: Dp = Dp(47f)
    val learnItemHeight: Dp = Dp(96f)
    val learnItemWidth: Dp = Dp(152f)
    val earnListItemHeight: Dp = Dp(66f)
    val qrCodeSize: Dp = Dp(200f)
    val ratingDialogLogo: Dp = Dp(40f)
    val assetDetailsTitleWidth: Dp = Dp(100f)

    /**
     * The spacing scale under the name most callers use.
     */
    val Spacing: DimensSpacing
        get() = DimensSpacing

    /**
     * Other names callers use for the same spacing scale.
     */
    val Default: DimensSpacing
        get() = DimensSpacing
    val Spaces: DimensSpacing
        get() = DimensSpacing

    /**
     * Steps of 4dp: spacingN holds N * 4dp.
     */
    val spacing: SpacingSteps
        get() = SpacingSteps

    /**
     * The field names overlap with DimensSpacing's but the values differ: Dimens.spacing.spacing4
     * is 16dp while Dimens.Spacing.spacing4 is 4dp, so the case of the first letter picks the
     * table.
     */
    object SpacingSteps {
        val spacing1: Dp = Dp(4f)
        /**
         * 2.5 steps of 4 gives 10, the only fractional step; it holds the same 10dp as
         * DimensSpacing.spacing10.
         */
        val spacing2_5: Dp = Dp(10f)
        val spacing3: Dp = Dp(12f)
        val spacing4: Dp = Dp(16f)
    }

    /**
     * cornerRadius, baseItemCornerRadius and staticFieldRadius are each 4; itemCornerRadius is 8.
     */
    val baseItemCornerRadius: Dp = Dp(4f)
    val cornerRadius: Dp = Dp(4f)
    val itemCornerRadius: Dp = Dp(8f)
    val staticFieldRadius: Dp = Dp(4f)
    /**
     * dividerSize, dividerThickness and dividerHeight each hold 1.
     */
    val dividerSize: Dp = Dp(1f)
    val dividerThickness: Dp = Dp(1f)
    /**
     * DimensSpacing.iconSize is a separate field with the same 24.
     */
    val iconSize: Dp = Dp(24f)
    val tierTitleWidth: Dp = Dp(120f)

    /**
     * Each spacingN holds N, so the name carries its input; for example spacing24 =
     * 24. Keep the name and the number in step.
     */
    object DimensSpacing {
        // The steps run from 0 to 140 and skip many values; for example, there is no spacing26 or
        // spacing44, so a size between steps needs a new field here.
        val spacing0: Dp = Dp(0f)
        val spacing1: Dp = Dp(1f)
        val spacing2: Dp = Dp(2f)
        val spacing4: Dp = Dp(4f)
        val spacing6: Dp = Dp(6f)
        val spacing8: Dp = Dp(8f)
        val spacing10: Dp = Dp(10f)
        val spacing12: Dp = Dp(12f)
        val spacing14: Dp = Dp(14f)
        val spacing16: Dp = Dp(16f)
        val spacing18: Dp = Dp(18f)
        val spacing20: Dp = Dp(20f)
        val spacing22: Dp = Dp(22f)
        val spacing24: Dp = Dp(24f)
        val spacing28: Dp = Dp(28f)
        val spacing32: Dp = Dp(32f)
        val spacing34: Dp = Dp(34f)
        val spacing36: Dp = Dp(36f)
        val spacing38: Dp = Dp(38f)
        val spacing40: Dp = Dp(40f)
        val spacing48: Dp = Dp(48f)
        val spacing52: Dp = Dp(52f)
        val spacing54: Dp = Dp(54f)
        val spacing56: Dp = Dp(56f)
        val spacing60: Dp = Dp(60f)
        val spacing64: Dp = Dp(64f)
        val spacing70: Dp = Dp(70f)
        val spacing72: Dp = Dp(72f)
        val spacing80: Dp = Dp(80f)
        val spacing84: Dp = Dp(84f)
        val spacing88: Dp = Dp(88f)
        val spacing94: Dp = Dp(94f)
        val spacing100: Dp = Dp(100f)
        val spacing120: Dp = Dp(120f)
        val spacing130: Dp = Dp(130f)
        val spacing140: Dp = Dp(140f)

        // Named spacings, each one of the steps above.
        val spacingSmall: Dp = spacing8
        // Each named spacing copies a step declared earlier in this object, which initializes
        // first in declaration order. Changing spacing16 therefore moves medium, horizontal,
        // screenPadding and the other 16dp names together.
        val medium: Dp = spacing16
        val large: Dp = spacing24
        val horizontal: Dp = spacing16
        val horizontalPadding: Dp = spacing16
        val screenPadding: Dp = spacing16
        val contentHorizontal: Dp = spacing16
        val contentVertical: Dp = spacing16
        val contentTop: Dp = spacing24
        val bottomPadding: Dp = spacing16
        val itemTop: Dp = spacing16
        val itemSpacing: Dp = spacing8
        val noteTop: Dp = spacing8
        val fieldPaddingStart: Dp = spacing16
        val fieldPaddingEnd: Dp = spacing16
        val radiusSmall: Dp = spacing4
        val iconSize: Dp = spacing24
        // 48, matching Dimens.baseActionButtonSize.
        val iconButtonSize: Dp = spacing48
        val iconSpacing: Dp = spacing8
        val labelSpacing: Dp = spacing4
        val valueSpacing: Dp = spacing8
        val labelValueSpacing: Dp = spacing4
        val dividerTopSpacing: Dp = spacing16
        // With dividerTopSpacing, 16 above and 16 below, 32 in all.
        val dividerBottomSpacing: Dp = spacing16
    }
}
