/*
 * Immutable value describing the outcome of a finished quick buy, with optional details for a base
 * side, a counter side and a fee.
 */
package net.solrarel.app.quickbuy.overview

/**
 * Only isSuccess, title, iconResId, subtitle, ctaButtonTitle and dismissTradeView have no default;
 * every other field defaults to null.
 */
data class QuickBuyCompletedState(
    val isSuccess: Boolean,
    val title: String,
    val iconResId: Int,
    val subtitle: String,
    val description: String? = null,
    val baseIconUrl: String? = null,
    val baseName: String? = null,
    val baseAmount: String? = null,
    val baseAmountColor: Int? = null,
    val counterIconUrl: String? = null,
    val counterName: String? = null,
    val counterAmount: String? = null,
    val counterAmountColor: Int? = null,
    val feeAmount: String? = null,
    val ctaButtonTitle: String,
    val dismissTradeView: Boolean
)
