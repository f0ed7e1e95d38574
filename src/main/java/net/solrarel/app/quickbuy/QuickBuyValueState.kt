/*
 * Holds the base and counter amounts of a quick-buy trade, with button, label and error display
 * flags.
 */
package net.solrarel.app.quickbuy

import net.solrarel.app.R

/**
 * By default the trade button is disabled, no error is shown and the base amount uses the primary
 * text colour.
 */
data class QuickBuyValueState(
    val baseCode: String,
    val baseAmount: String,
    val counterCode: String,
    val counterAmount: String,
    val enableTradeButton: Boolean = false,
    val baseAmountColorResId: Int = R.color.primary_text,
    val showApproximateCounterLabel: Boolean,
    val showApproximateBaseLabel: Boolean,
    val enableBaseCurrencySwitch: Boolean,
    val showErrorLabel: Boolean = false,
    val errorMessage: String? = null
)
