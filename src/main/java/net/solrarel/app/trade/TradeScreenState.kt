/*
 * Holds, in one immutable object, what a trade screen renders: call-to-action styling as Int
 * resource ids, fee and low-balance texts, base and counter asset codes with their decimal counts,
 * available balances, and flags for which payment options and disclaimers appear.
 */
package net.solrarel.app.trade

import java.math.BigDecimal
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.app.widgets.layout.PaymentMethodTag

/**
 * A plain class, not a data class, so two instances are equal only when they are the same object,
 * and there is no generated copy().
 */
class TradeScreenState(
    val ctaBgResId: Int,
    val ctaTitleColorResId: Int,
    val ctaTitle: Int,
    val formattedFee: String,
    val tradeScreenType: TradeScreenType,
    val tradeScreenSubType: TradeScreenSubType,
    val isBalanceTooLow: Boolean,
    val lowBalanceLabel: String,
    val showDeposit: Boolean,
    val bankTransferTags: List<PaymentMethodTag>,
    val depositTitle: String,
    val depositDescription: String,
    val depositTags: List<PaymentMethodTag>,
    val availableBase: BigDecimal,
    val availableCounter: BigDecimal,
    val counter: String,
    val decimalsCounter: Int,
    val base: String,
    val decimalsBase: Int,
    val showBuyWithCard: Boolean,
    val showCardPaymentType: Boolean,
    val showGooglePayPaymentType: Boolean,
    val showPayPalPaymentType: Boolean,
    val maxBaseAmount: BigDecimal,
    val tradingPair: TradingPair,
    val feeScheduleUrl: String,
    val showNoRefundsText: Boolean,
    val isOrderTypeDisabledForPair: Boolean,
    val isAssetAutoStakingDisclaimerVisible: Boolean,
    val earnApy: String,
)
