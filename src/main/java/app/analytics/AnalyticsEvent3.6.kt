package app.analytics

import unnamed.AnalyticsEventNames
import unnamed.AnalyticsPropertyKeys

/**
 * Both fields default to null and each subclass overrides only what it sets, so events without
 * properties report null rather than an empty map.
 */
sealed class AnalyticsEvent3(
    open val eventName: String? = null,
    open val properties: Map<String, String>? = null
) : AnalyticsEvent() {

    /**
     * Equality covers eventName only, so any two logout events compare equal and properties stays
     * null.
     */
    data class LogoutEvent(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun createLogoutEvent(): LogoutEvent
                    = LogoutEvent(AnalyticsEventNames.logout)
        }
    }

    // The rate dialog groups below only provide factories; each one builds a RateDialogShown event.
    abstract class RateDialogExitClick protected constructor() : AnalyticsEvent3() {
        /**
         * Callers that branch on the event's type get RateDialogShown for exit, feedback and no
         * clicks alike, so only eventName tells these four apart.
         */
        companion object {
            fun createRateDialogExitClick(): RateDialogShown = RateDialogShown(
                AnalyticsEventNames.appRatingEnjoyingAppExitClick
            )
        }
    }

    abstract class RateDialogFeedbackClick protected constructor() : AnalyticsEvent3() {
        companion object {
            fun createRateDialogFeedbackClick(): RateDialogShown = RateDialogShown(
                AnalyticsEventNames.appRatingEnjoyingAppFeedbackClick
            )
        }
    }

    abstract class RateDialogNoClick protected constructor() : AnalyticsEvent3() {
        companion object {
            fun createRateDialogNoClick(): RateDialogShown = RateDialogShown(
                AnalyticsEventNames.appRatingEnjoyingAppNoClick
            )
        }
    }

    data class RateDialogShown(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun createRateDialogShownEvent(): RateDialogShown = RateDialogShown(
                AnalyticsEventNames.appRatingEnjoyingAppDisplay
            )
        }
    }

    data class PromoRewardDisplay(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun createPromoRewardDisplay(): PromoRewardDisplay = PromoRewardDisplay(
                AnalyticsEventNames.simplePromoDectwothreeInvitationDisplay
            )
        }
    }

    data class PromoRewardActionCtaClick(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun createPromoRewardActionCtaClick(): PromoRewardActionCtaClick = PromoRewardActionCtaClick(
                AnalyticsEventNames.simplePromoDectwothreeCtaClick
            )
        }
    }

    data class PromoRewardExitCtaClick(
        override val eventName: String
    ) : AnalyticsEvent3() {
        companion object {
            fun createPromoRewardExitCtaClick(): PromoRewardExitCtaClick = PromoRewardExitCtaClick(
                AnalyticsEventNames.simplePromoDectwothreeExitClick
            )
        }
    }

    data class LinkedAccountsEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * The source is always "Settings", and the result is not tied to any account data.
             */
            fun createLinkedAccountsEvent(): LinkedAccountsEvent = LinkedAccountsEvent(
                AnalyticsEventNames.linkedAccounts, mapOf(
                    AnalyticsPropertyKeys.source to "Settings"
                )
            )
        }
    }

    data class MyDevicesEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            fun createMyDevicesEvent(): MyDevicesEvent = MyDevicesEvent(
                AnalyticsEventNames.myDevices, mapOf(
                    AnalyticsPropertyKeys.source to "Settings"
                )
            )
        }
    }

    data class MarketsAssetSelectEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * Every property value must be a String, so the flags are sent as "true" or "false".
             * The source is fixed to "Marketview" whatever screen calls this.
             */
            fun createMarketsAssetSelectEvent(
                tradingPair: String,
                isFavorite: Boolean,
                isDeltaPositive: Boolean
            ): MarketsAssetSelectEvent = MarketsAssetSelectEvent(
                AnalyticsEventNames.assetSelect, mapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPair,
                    AnalyticsPropertyKeys.source to "Marketview",
                    AnalyticsPropertyKeys.isFavorite to isFavorite.toString(),
                    AnalyticsPropertyKeys.isDeltaPositive to isDeltaPositive.toString()
                )
            )
        }
    }

    data class MarketsAssetTradeEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * This builds the same keys and values as the asset select event, so only eventName
             * separates a trade from a select.
             */
            fun createMarketsAssetTradeEvent(
                tradingPair: String,
                isFavorite: Boolean,
                isDeltaPositive: Boolean
            ): MarketsAssetTradeEvent = MarketsAssetTradeEvent(
                AnalyticsEventNames.tradeAsset, mapOf(
                    AnalyticsPropertyKeys.tradingPair to tradingPair,
                    AnalyticsPropertyKeys.source to "Marketview",
                    AnalyticsPropertyKeys.isFavorite to isFavorite.toString(),
                    AnalyticsPropertyKeys.isDeltaPositive to isDeltaPositive.toString()
                )
            )
        }
    }

    data class PriceAlertsPageEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * Adding to an empty map gives a new map holding exactly the entries of
             * emptyProperties(), and properties is never null here.
             */
            fun createPriceAlertsPageEvent(): PriceAlertsPageEvent = PriceAlertsPageEvent(
                AnalyticsEventNames.priceAlertsPageView,
                emptyMap<String, String>() + emptyProperties()
            )
        }
    }

    data class FullScreenGraphEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * The source is fixed to "Tradeview", and the caller passes no arguments.
             */
            fun createFullScreenGraphEvent(): FullScreenGraphEvent = FullScreenGraphEvent(
                AnalyticsEventNames.fullScreenGraph,
                mapOf(AnalyticsPropertyKeys.source to "Tradeview")
            )
        }
    }

    data class PushNotificationClickEvent(
        override val eventName: String,
        override val properties: Map<String, String>
    ) : AnalyticsEvent3() {
        companion object {
            /**
             * trackingId goes out unchanged, so an empty string is still sent as an empty value.
             */
            fun createPushNotificationClickEvent(
                trackingId: String
            ): PushNotificationClickEvent = PushNotificationClickEvent(
                AnalyticsEventNames.pushNotificationClick,
                mapOf(AnalyticsPropertyKeys.trackingId to trackingId)
            )
        }
    }
}
