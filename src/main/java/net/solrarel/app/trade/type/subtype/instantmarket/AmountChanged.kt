/*
 * Event with the formatted preview amount, a zero-amount flag and the action button state.
 */
package net.solrarel.app.trade.type.subtype.instantmarket

data class AmountChanged(
    val amount: String,
    val isZeroAmount: Boolean,
    val enableActionButton: Boolean
) : TradeEvent()
