/*
 * One order-book level; either field may be null, so callers must check it.
 */
package net.solrarel.app.tradeview.chart.depth

import java.math.BigDecimal

data class PriceAndAmount(
    val price: BigDecimal?,
    val amount: BigDecimal?
)
