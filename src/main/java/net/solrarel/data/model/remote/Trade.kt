/*
 * Describes one trade on a pair; every other field is optional and defaults to null.
 */
package net.solrarel.data.model.remote

import java.math.BigDecimal

data class Trade(
    val pair: String,
    val id: Long? = null,
    val type: LiveTradeType? = null,
    val amount: BigDecimal? = null,
    val amountString: String? = null,
    val price: BigDecimal? = null,
    val priceString: String? = null,
    val timestamp: Long? = null
)
