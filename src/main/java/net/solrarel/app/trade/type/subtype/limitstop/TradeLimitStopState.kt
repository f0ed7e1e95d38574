/*
 * Holds UI state made of a load state, two flags, a hint text and a current price, plus a wrapped
 * TradeScreenState that every other property reads from. Because state is a private constructor
 * property of a data class, it still takes part in equals, hashCode and copy. Two instances
 * therefore differ whenever their wrapped states differ, even if all of their own fields match.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import java.math.BigDecimal
import net.solrarel.app.trade.TradeScreenState
import net.solrarel.app.widgets.layout.PaymentMethodTag
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType

/**
 * Only the five public constructor values are set here directly; changing any value read from
 * state requires passing another TradeScreenState, for example through copy.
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
    val actionButtonBackground: Int
        get() = state.ctaBgResId

    val actionButtonTextColor: Int
        get() = state.ctaTitleColorResId

    val actionButtonText: Int
        get() = state.ctaTitle

    val formattedFee: String
        get() = state.formattedFee

    val isBalanceTooLow: Boolean
        get() = state.isBalanceTooLow

    val lowBalanceLabel: String
        get() = state.lowBalanceLabel

    val showDeposit: Boolean
        get() = state.showDeposit

    val bankTransferTags: List<PaymentMethodTag>
        get() = state.bankTransferTags

    val depositTitle: String
        get() = state.depositTitle

    val depositDescription: String
        get() = state.depositDescription

    val depositTags: List<PaymentMethodTag>
        get() = state.depositTags

    val availableBase: BigDecimal
        get() = state.availableBase

    val availableCounter: BigDecimal
        get() = state.availableCounter

    /**
     * Exposed as counterCurrency but read from state.counter, just as baseCurrency reads
     * state.base.
     */
    val counterCurrency: String
        get() = state.counter

    val decimalsCounter: Int
        get() = state.decimalsCounter

    val baseCurrency: String
        get() = state.base

    val decimalsBase: Int
        get() = state.decimalsBase

    val showCardPaymentType: Boolean
        get() = state.showCardPaymentType

    val showGooglePayPaymentType: Boolean
        get() = state.showGooglePayPaymentType

    val showPayPalPaymentType: Boolean
        get() = state.showPayPalPaymentType

    val maxBaseAmount: BigDecimal
        get() = state.maxBaseAmount

    val feeScheduleUrl: String
        get() = state.feeScheduleUrl

    val showNoRefundsText: Boolean
        get() = state.showNoRefundsText

    /**
     * Exposes the wrapped isOrderTypeDisabledForPair flag under a shorter name.
     */
    val isOrderTypeDisabled: Boolean
        get() = state.isOrderTypeDisabledForPair

    /**
     * Reads isAssetAutoStakingDisclaimerVisible from the wrapped state.
     */
    val isAutoStakingVisible: Boolean
        get() = state.isAssetAutoStakingDisclaimerVisible

    val tradeScreenType: TradeScreenType
        get() = state.tradeScreenType

    val tradeScreenSubType: TradeScreenSubType
        get() = state.tradeScreenSubType
}
