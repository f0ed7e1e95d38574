/*
 * Holds the quick buy overview screen's display values as one immutable snapshot: formatted
 * amount, price and fee texts, flags that show or hide parts of the screen, and the payment
 * method's details.
 */
package net.solrarel.app.quickbuy.overview

import androidx.annotation.DrawableRes
import java.math.BigDecimal

/**
 * Amounts arrive as ready-made text, except totalAmountValue, which keeps the total as a number.
 * The two fees and the card mask default to null and the optional flags to false, so callers can
 * leave them out.
 */
data class QuickBuyOverviewState2(
    val baseCurrencyCode: String,
    val counterCurrencyCode: String,
    val title: String,
    val showBuyCta: Boolean,
    val showDisclaimer: Boolean,
    val provider: String,
    val providerUrl: String,
    val providerTermsUrl: String,
    val showApproxAmountLabel: Boolean,

    val totalLabel: String,
    val amount: String,
    val totalAmount: String,
    val totalAmountValue: BigDecimal,

    val subtotalAmount: String,
    val priceLabel: String,
    val price: String,
    val tradingFee: String? = null,
    val instantServiceFee: String? = null,

    val showPaymentMethodDetails: Boolean,

    val paymentMethodName: String?,
    val paymentMethodDescription: String?,
    val paymentMethodIconUrl: String?,
    val paymentMethodMask: String? = null,
    @DrawableRes val paymentMethodIconResId: Int?,

    val showTerms: Boolean = false,

    val termsUrl: String,
    val companyAddress: String,
    val showNoRefundsText: Boolean = false,
    val isAssetAutoStakingDisclaimerVisible: Boolean,
    val isUsNyState: Boolean = false,
    val isCheckingShowRatePromptFirstBuy: Boolean = false,
)
