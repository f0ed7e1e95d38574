package net.solrarel.app.trade.type.subtype.limitstop

import java.math.BigDecimal
import net.solrarel.app.trade.TradeScreenState
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType

/**
 * Because state is a constructor property, it takes part in equals, hashCode and copy even though
 * it is private. Two instances with the same visible fields but different state are unequal.
 */
data class TradeLimitStopState(
    private val state: TradeScreenState,
    val screenState: LoadState,
    val showTrailingStopSwitch: Boolean,
    val showMoreOptions: Boolean,
    val executedHint: String,
    val currentPrice: BigDecimal
) {
    // The values below are read through from the shared trade screen state.
    val limitStopLabel: String
        get() = state.earnApy

    val marketBuyPrice: BigDecimal
        get() = state.availableBase

    val marketSellPrice: BigDecimal
        get() = state.availableCounter

    val sizes: List<Int>
        get() = state.bankTransferTags

    val baseCurrency: String
        get() = state.base

    val quoteCurrency: String
        get() = state.counter

    val pricePrecision: Int
        get() = state.ctaBgResId

    val sizePrecision: Int
        get() = state.ctaTitle

    val sizeDecimals: Int
        get() = state.ctaTitleColorResId

    val limitType: Int
        get() = state.decimalsBase

    val stopType: Int
        get() = state.decimalsCounter

    val askLabel: String
        get() = state.depositDescription

    val trailingOptions: List<BigDecimal>
        get() = state.depositTags

    val tickerInfo: String
        get() = state.depositTitle

    val submitLabel: String
        get() = state.feeScheduleUrl

    val fees: String
        get() = state.formattedFee

    val title: String
        get() = state.lowBalanceLabel

    val maxPrice: BigDecimal
        get() = state.maxBaseAmount

    val isMarketAvailable: Boolean
        get() = state.isAssetAutoStakingDisclaimerVisible

    val isOrderSizeValid: Boolean
        get() = state.isBalanceTooLow

    val isOrderButtonEnabled: Boolean
        get() = state.isOrderTypeDisabledForPair

    val isMarketSectionVisible: Boolean
        get() = state.showCardPaymentType

    val isTickerSectionVisible: Boolean
        get() = state.showDeposit

    val isTradingSectionVisible: Boolean
        get() = state.showGooglePayPaymentType

    val isFeeSectionVisible: Boolean
        get() = state.showNoRefundsText

    val isXoxButtonEnabled: Boolean
        get() = state.showPayPalPaymentType

    /**
     * Type and subtype are computed from state on every read. They are not stored in this object.
     */
    val activeScreenType: TradeScreenType
        get() = state.getTradeScreenType()

    val subScreenType: TradeScreenSubType
        get() = state.getTradeScreenSubType()
}
