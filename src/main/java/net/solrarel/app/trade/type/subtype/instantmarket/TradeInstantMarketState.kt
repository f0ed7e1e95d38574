/*
 * Presents a TradeScreenState under a second set of property names, plus one flag of its own,
 * show75Percent. Each getter reads the wrapped state on every access, so nothing is cached and
 * every value follows whatever state object this instance holds. Since both fields are vals, new
 * state means building a new instance, for example with copy().
 */
package net.solrarel.app.trade.type.subtype.instantmarket

import java.math.BigDecimal
import net.solrarel.app.trade.TradeScreenState
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType

/**
 * Equality, hashing and copy() cover only show75Percent and state; the getters below add no stored
 * fields.
 */
data class TradeInstantMarketState(
    val show75Percent: Boolean,
    val state: TradeScreenState,
) {
    /**
     * These boolean getters hand back the wrapped state's flags unchanged, with no combining,
     * negation or defaults.
     */
    val isCancelEnabled get() = state.showBuyWithCard
    val isSubmitEnabled get() = state.showCardPaymentType
    val isBuyMode get() = state.showDeposit
    val isSellMode get() = state.showGooglePayPaymentType
    val isMarketOpen get() = state.showNoRefundsText
    val isAmountValid get() = state.showPayPalPaymentType

    val title get() = state.earnApy
    val minAmount get() = state.availableBase
    val maxAmount get() = state.availableCounter
    val amountOptions get() = state.bankTransferTags
    val priceText get() = state.base
    val sizeText get() = state.counter
    val fee get() = state.maxBaseAmount

    val decimalPlaces get() = state.ctaBgResId
    val pricePrecision get() = state.ctaTitle
    val sizePrecision get() = state.ctaTitleColorResId
    val minDecimals get() = state.decimalsBase
    val maxDecimals get() = state.decimalsCounter

    val assetCode get() = state.depositDescription
    val options get() = state.depositTags
    val currencyName get() = state.depositTitle
    val currencySymbol get() = state.feeScheduleUrl
    val quoteName get() = state.formattedFee
    val quoteSymbol get() = state.lowBalanceLabel

    val subType get() = state.tradeScreenSubType
    val screenType get() = state.tradeScreenType

    val isLimitEnabled get() = state.isAssetAutoStakingDisclaimerVisible
    val isStopEnabled get() = state.isBalanceTooLow
    val isMarketEnabled get() = state.isOrderTypeDisabledForPair
}
