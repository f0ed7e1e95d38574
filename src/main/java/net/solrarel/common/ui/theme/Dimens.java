package net.solrarel.common.ui.theme;


/**
 * Fixed sizes (Dp values as raw floats), each computed once in the static block. Getters return the stored
 * results.
 */
public final class Dimens {

    public static final int $stable = 0;

    public static final Dimens INSTANCE = new Dimens();

    private static final float baseItemShape;
    private static final float baseItemShape2x;
    private static final float baseActionButtonSize;
    private static final float homeActionButtonSize;
    private static final float bottomSheetShape;
    private static final float mainTopAppBarHeight;
    private static final float bottomBarHeight;
    private static final float bottomBarItemWidth;
    private static final float listItemHeight;
    private static final float listItemIconSize;
    private static final float dividerHeight;
    private static final float bottomSheetHandleWidth;
    private static final float bottomSheetHandleHeight;
    private static final float bottomSheetHandleShape;
    private static final float staticFieldShape;
    private static final float staticFieldIconSize;
    private static final float assetLargeItemHeight;
    private static final float assetLargeItemWidth;
    private static final float assetLargeItemRadius;
    private static final float assetDetailsChartHeight;
    private static final float textDefaultMinSizeSmall;
    private static final float textDefaultMinSizeMedium;
    private static final float textDefaultMinSizeLarge;
    private static final float filterChipHeight;
    private static final float filterChipShape;
    private static final float textFieldHeight;
    private static final float textFieldRoundCorner;
    private static final float textFieldBorder;
    private static final float textFieldBorderSlim;
    private static final float twoFaItemWidth;
    private static final float twoFaItemHeight;
    private static final float twoFaItemShape;
    private static final float twoFaItemBorderWidth;
    private static final float twoFaItemFilledBorderWidth;
    private static final float transactionItemTitle;
    private static final float countryPhoneCodeFieldWidth;
    private static final float radioButtonSize;
    private static final float marketCategoryItemHeight;
    private static final float marketCategoryItemWidth;
    private static final float expandableItemHeight;
    private static final float qrCodeScanApertureRadius;
    private static final float qrCodeScanApertureLineLength;
    private static final float qrCodeScanApertureLineWidth;
    private static final float homeAchievementItemHeight;
    private static final float homeAchievementCircleSize;
    private static final float homeAchievementButtonSize;
    private static final float settingsDeviceImageSize;
    private static final float supportContactDescriptionHeight;
    private static final float actionButtonHeight;
    private static final float withdrawFiatScaTimerSize;
    private static final float withdrawFiatScaTimerStroke;
    private static final float infoIconSize;
    private static final float earnWelcomeCircleSize;
    private static final float maintenanceIconSize;
    private static final float deviceIconSize;
    private static final float chartCurveStroke;
    private static final float chartPointRadius;
    private static final float chartPointStroke;
    private static final float payPalProgressBarSize;
    private static final float payPalProgressBarStroke;
    private static final float payPalProgressBarIconSize;
    private static final float welcomeDescriptionTextHeight;
    private static final float pagerIndicatorDotSize;
    private static final float notificationItemIconSize;
    private static final float homeBannerHeight;
    private static final float homeBannerTitleWidth;
    private static final float bannerDetailsIconSize;
    private static final float learnItemHeight;
    private static final float learnItemWidth;
    private static final float earnListItemHeight;
    private static final float qrCodeSize;
    private static final float ratingDialogLogo;
    private static final float assetDetailsTitleWidth;

    /**
     * INSTANCE is created before the static block runs, since static initializers run in textual
     * order. The constructor must therefore not read these fields, which are still 0 at that
     * point.
     */
    private Dimens() {
    }

    static {
        // f = 4 feeds seven values: baseItemShape, bottomSheetHandleHeight, staticFieldShape,
        // textFieldRoundCorner, twoFaItemShape, withdrawFiatScaTimerStroke and chartPointRadius.
        // Changing f changes all of them at once.
        float f = 4;
        float k = f;
        baseItemShape = k;
        baseItemShape2x = (float) 8;
        // f2 = 48 is shared by both action button sizes, so they stay equal unless one gets its
        // own literal.
        float f2 = 48;
        baseActionButtonSize = f2;
        homeActionButtonSize = f2;
        bottomSheetShape = (float) 8;
        mainTopAppBarHeight = (float) 72;
        bottomBarHeight = (float) 80;
        // f3 = 32 is shared by bottomBarItemWidth and listItemIconSize. payPalProgressBarIconSize
        // uses its own literal 32 and does not follow f3.
        float f3 = 32;
        bottomBarItemWidth = f3;
        listItemHeight = (float) 68;
        listItemIconSize = f3;
        // k2 = 1 is reused for dividerHeight, twoFaItemBorderWidth, chartCurveStroke and
        // chartPointStroke. textFieldBorderSlim computes its own 1 and does not follow a change to
        // k2.
        float k2 = 1;
        dividerHeight = k2;
        bottomSheetHandleWidth = (float) 56;
        // k3 comes from f (4). staticFieldShape copies it, so it always equals
        // bottomSheetHandleHeight.
        float k3 = f;
        bottomSheetHandleHeight = k3;
        bottomSheetHandleShape = (float) 2;
        staticFieldShape = k3;
        staticFieldIconSize = (float) 16;
        assetLargeItemHeight = (float) 146;
        assetLargeItemWidth = (float) 152;
        assetLargeItemRadius = (float) 12;
        assetDetailsChartHeight = (float) 160;
        // The three min sizes step by 100: 100, 200, 300. assetDetailsTitleWidth computes its own
        // 100 rather than reusing k4.
        float k4 = (float) 100;
        textDefaultMinSizeSmall = k4;
        textDefaultMinSizeMedium = (float) 200;
        textDefaultMinSizeLarge = (float) 300;
        filterChipHeight = (float) 30;
        filterChipShape = (float) 16;
        textFieldHeight = (float) 58;
        textFieldRoundCorner = f;
        // textFieldBorder (2) is twice textFieldBorderSlim (1).
        float k5 = (float) 2;
        textFieldBorder = k5;
        textFieldBorderSlim = (float) 1;
        twoFaItemWidth = (float) 50;
        twoFaItemHeight = (float) 56;
        twoFaItemShape = f;
        twoFaItemBorderWidth = k2;
        // The filled 2FA border is 1.25, a quarter wider than the plain border k2 (1).
        twoFaItemFilledBorderWidth = 1.25F;
        transactionItemTitle = (float) 128;
        countryPhoneCodeFieldWidth = (float) 135;
        radioButtonSize = (float) 16;
        marketCategoryItemHeight = (float) 40;
        marketCategoryItemWidth = (float) 160;
        expandableItemHeight = (float) 60;
        qrCodeScanApertureRadius = (float) 8;
        qrCodeScanApertureLineLength = (float) 20;
        qrCodeScanApertureLineWidth = (float) 3;
        homeAchievementItemHeight = (float) 240;
        homeAchievementCircleSize = (float) 158;
        homeAchievementButtonSize = (float) 28;
        settingsDeviceImageSize = (float) 44;
        supportContactDescriptionHeight = (float) 140;
        actionButtonHeight = (float) 36;
        // Int literals such as 158, 2 and 32 widen to float, giving the same result as the casts
        // used elsewhere. 158 matches homeAchievementCircleSize, but the two are separate
        // literals.
        withdrawFiatScaTimerSize = 158;
        withdrawFiatScaTimerStroke = f;
        infoIconSize = (float) 17;
        earnWelcomeCircleSize = (float) 375;
        maintenanceIconSize = (float) 150;
        deviceIconSize = (float) 96;
        chartCurveStroke = k2;
        chartPointRadius = f;
        chartPointStroke = k2;
        payPalProgressBarSize = (float) 64;
        payPalProgressBarStroke = 2;
        payPalProgressBarIconSize = 32;
        welcomeDescriptionTextHeight = (float) 82;
        pagerIndicatorDotSize = (float) 12;
        notificationItemIconSize = (float) 38;
        homeBannerHeight = (float) 122;
        homeBannerTitleWidth = (float) 230;
        bannerDetailsIconSize = (float) 47;
        learnItemHeight = (float) 96;
        learnItemWidth = (float) 152;
        earnListItemHeight = (float) 66;
        qrCodeSize = (float) 200;
        ratingDialogLogo = (float) 40;
        assetDetailsTitleWidth = (float) 100;
    }

    public final float getBaseItemShape() {
        return baseItemShape;
    }

    public final float getBaseItemShape2x() {
        return baseItemShape2x;
    }

    public final float getBottomSheetShape() {
        return bottomSheetShape;
    }

    public final float getDividerHeight() {
        return dividerHeight;
    }

    public final float getHomeBannerTitleWidth() {
        return homeBannerTitleWidth;
    }

    public final float getListItemIconSize() {
        return listItemIconSize;
    }

    public final float getNotificationItemIconSize() {
        return notificationItemIconSize;
    }

    public final float getQrCodeSize() {
        return qrCodeSize;
    }

    public final float getStaticFieldIconSize() {
        return staticFieldIconSize;
    }

    public final float getStaticFieldShape() {
        return staticFieldShape;
    }

    public final float getTextDefaultMinSizeMedium() {
        return textDefaultMinSizeMedium;
    }

    public final float getTextFieldBorder() {
        return textFieldBorder;
    }

    public final float getTextFieldBorderSlim() {
        return textFieldBorderSlim;
    }

    public final float getTextFieldHeight() {
        return textFieldHeight;
    }

    public final float getTextFieldRoundCorner() {
        return textFieldRoundCorner;
    }

    /**
     * Each spacingN holds N, so the name carries its input; for example spacing24 =
     * 24. Keep the name and the number in step.
     */
    public static final class DimensSpacing {

        public static final int $stable = 0;

        public static final DimensSpacing INSTANCE = new DimensSpacing();

        private static final float spacing0;
        private static final float spacing1;
        private static final float spacing2;
        private static final float spacing4;
        private static final float spacing6;
        private static final float spacing8;
        private static final float spacing10;
        private static final float spacing12;
        private static final float spacing14;
        private static final float spacing16;
        private static final float spacing18;
        private static final float spacing20;
        private static final float spacing22;
        private static final float spacing24;
        private static final float spacing28;
        private static final float spacing32;
        private static final float spacing34;
        private static final float spacing36;
        private static final float spacing38;
        private static final float spacing40;
        private static final float spacing48;
        private static final float spacing52;
        private static final float spacing54;
        private static final float spacing56;
        private static final float spacing60;
        private static final float spacing64;
        private static final float spacing70;
        private static final float spacing72;
        private static final float spacing80;
        private static final float spacing84;
        private static final float spacing88;
        private static final float spacing94;
        private static final float spacing100;
        private static final float spacing120;
        private static final float spacing130;
        private static final float spacing140;

        private DimensSpacing() {
        }

        static {
            spacing0 = (float) 0;
            spacing1 = (float) 1;
            spacing2 = (float) 2;
            spacing4 = (float) 4;
            spacing6 = (float) 6;
            spacing8 = (float) 8;
            spacing10 = (float) 10;
            spacing12 = (float) 12;
            spacing14 = (float) 14;
            spacing16 = (float) 16;
            spacing18 = (float) 18;
            spacing20 = (float) 20;
            spacing22 = (float) 22;
            spacing24 = (float) 24;
            spacing28 = (float) 28;
            spacing32 = (float) 32;
            spacing34 = (float) 34;
            spacing36 = (float) 36;
            spacing38 = (float) 38;
            spacing40 = (float) 40;
            spacing48 = (float) 48;
            spacing52 = (float) 52;
            spacing54 = (float) 54;
            spacing56 = (float) 56;
            spacing60 = (float) 60;
            spacing64 = (float) 64;
            spacing70 = (float) 70;
            spacing72 = (float) 72;
            spacing80 = (float) 80;
            spacing84 = (float) 84;
            spacing88 = (float) 88;
            spacing94 = (float) 94;
            spacing100 = (float) 100;
            spacing120 = (float) 120;
            spacing130 = (float) 130;
            spacing140 = (float) 140;
        }

        public final float getSpacing0() {
            return spacing0;
        }

        public final float getSpacing1() {
            return spacing1;
        }

        public final float getSpacing10() {
            return spacing10;
        }

        public final float getSpacing12() {
            return spacing12;
        }

        public final float getSpacing14() {
            return spacing14;
        }

        public final float getSpacing16() {
            return spacing16;
        }

        public final float getSpacing18() {
            return spacing18;
        }

        public final float getSpacing2() {
            return spacing2;
        }

        public final float getSpacing20() {
            return spacing20;
        }

        public final float getSpacing22() {
            return spacing22;
        }

        public final float getSpacing24() {
            return spacing24;
        }

        public final float getSpacing28() {
            return spacing28;
        }

        public final float getSpacing32() {
            return spacing32;
        }

        public final float getSpacing36() {
            return spacing36;
        }

        public final float getSpacing38() {
            return spacing38;
        }

        public final float getSpacing4() {
            return spacing4;
        }

        public final float getSpacing40() {
            return spacing40;
        }

        public final float getSpacing48() {
            return spacing48;
        }

        public final float getSpacing6() {
            return spacing6;
        }

        public final float getSpacing60() {
            return spacing60;
        }

        public final float getSpacing8() {
            return spacing8;
        }
    }
}
