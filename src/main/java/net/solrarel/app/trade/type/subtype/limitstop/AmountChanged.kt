/*
 * Event carrying a recalculated amount, its zero flag, whether the action button may be enabled,
 * and the maximum base amount.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import java.math.BigDecimal

data class AmountChanged(
    val totalAmount: BigDecimal? = null,
    val calculatedAmount: BigDecimal? = null,
    val isZeroAmount: Boolean,
    val enableActionButton: Boolean,
    val maxBaseAmount: BigDecimal?,
) : TradeTypeEvent()
